/*
 * Deferred lookup that, when invoked, calls one of thirty static ServiceProvider methods on the
 * stored registry and returns its result. The choice depends only on kind: kinds 0 through 28 each
 * select their own method, and any other value selects the default. The registry and kind are
 * fixed at construction, so every call on one instance repeats the same lookup.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceProviderGetter implements Invokable {
    /**
     * Selects the ServiceProvider method used in invoke. Any value outside 0 to 28, negatives
     * included, takes the default branch.
     */
    public final int kind;
    /**
     * Passed as the only argument to whichever method kind selects.
     */
    public final ServicesRegistry registry;

    public ServiceProviderGetter(ServicesRegistry servicesRegistry, int kind) {
        this.kind = kind;
        this.registry = servicesRegistry;
    }

    /**
     * The result is returned as Object, so a caller must cast it to the type that the selected
     * method produces.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ServiceProvider.F(this.registry);
            case 1:
                return ServiceProvider.X(this.registry);
            case 2:
                return ServiceProvider.N2(this.registry);
            case 3:
                return ServiceProvider.Y2(this.registry);
            case 4:
                return ServiceProvider.K3(this.registry);
            case 5:
                return ServiceProvider.B(this.registry);
            case 6:
                return ServiceProvider.j1(this.registry);
            case 7:
                return ServiceProvider.y0(this.registry);
            case 8:
                return ServiceProvider.t0(this.registry);
            case 9:
                return ServiceProvider.H1(this.registry);
            case 10:
                return ServiceProvider.J2(this.registry);
            case 11:
                return ServiceProvider.Z2(this.registry);
            case 12:
                return ServiceProvider.b1(this.registry);
            case 13:
                return ServiceProvider.t2(this.registry);
            case 14:
                return ServiceProvider.P0(this.registry);
            case 15:
                return ServiceProvider.Y0(this.registry);
            case 16:
                return ServiceProvider.L1(this.registry);
            case 17:
                return ServiceProvider.d1(this.registry);
            case 18:
                return ServiceProvider.F1(this.registry);
            case 19:
                return ServiceProvider.E1(this.registry);
            case 20:
                return ServiceProvider.m(this.registry);
            case 21:
                return ServiceProvider.r0(this.registry);
            case 22:
                return ServiceProvider.t1(this.registry);
            case 23:
                return ServiceProvider.B3(this.registry);
            case 24:
                return ServiceProvider.J1(this.registry);
            case 25:
                return ServiceProvider.x2(this.registry);
            case 26:
                return ServiceProvider.R1(this.registry);
            case 27:
                return ServiceProvider.L(this.registry);
            case 28:
                return ServiceProvider.s2(this.registry);
            default:
                // Reached for kind 29 and for every other value outside 0 to 28.
                return ServiceProvider.f3(this.registry);
        }
    }
}
