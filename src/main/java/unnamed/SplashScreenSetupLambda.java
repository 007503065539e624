/*
 * Coroutine body that runs when a splash screen is registered in FeatureFlags2.splashScreen. It
 * passes a FadeOutPositionSupplier carrying the options' duration to that screen's hG0 through D.
 * invoke builds a new instance through create and runs invokeSuspend directly with Ri2.a. This
 * body has no suspension point, so invoke always returns Ri2.a.
 */
package unnamed;

import expo.modules.splashscreen.SplashScreenOptions;

import kotlin.jvm.functions.Function2;

public final class SplashScreenSetupLambda extends N32 implements Function2 {
    public final SplashScreenOptions options;

    public SplashScreenSetupLambda(SplashScreenOptions options, wF completion) {
        super(2, completion);
        this.options = options;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SplashScreenSetupLambda lambda = (SplashScreenSetupLambda) create((QG) scope, (wF) completion);
        Ri2 unit = Ri2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final wF create(Object value, wF completion) {
        return new SplashScreenSetupLambda(this.options, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RG suspended = RG.COROUTINE_SUSPENDED;
        // The incoming result is passed through sh0.S before any work is done.
        sh0.S(result);
        SplashScreenOptions options = this.options;
        Zy0.q(options, "options");
        // The field is read twice. If the second read finds null, Zy0.d0 is called with the field
        // name and the method ends by throwing.
        if (FeatureFlags2.splashScreen != null) {
            final long duration = options.getDuration();
            EU1 splashScreen = FeatureFlags2.splashScreen;
            if (splashScreen != null) {
                ((hG0) splashScreen.a).D(new FadeOutPositionSupplier(duration));
            } else {
                Zy0.d0("splashScreen");
                throw null;
            }
        }
        return Ri2.a;
    }
}
