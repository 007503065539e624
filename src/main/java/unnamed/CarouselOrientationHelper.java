/*
 * Reports a CarouselLayoutManager's position bounds along one axis, with type 0 and every other
 * type reading different layout-manager members for each bound. Each getter branches on the same
 * type, so one instance answers consistently for a single orientation.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOrientationHelper extends Ui {
    public final int type;
    public final CarouselLayoutManager layoutManager;

    public CarouselOrientationHelper(CarouselLayoutManager layoutManager, int i) {
        // Type 1 passes 0 to the superclass and every other type passes 1; the second argument is
        // always 2.
        super(i == 1 ? 0 : 1, 2);
        this.type = i;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int j() {
        switch (this.type) {
            case 0:
                return this.layoutManager.o;

            default:
                androidx.recyclerview.widget.l manager = this.layoutManager;
                // Non-zero types subtract D() from o, so with o at 1000 and D() at 40 the result
                // is 960.
                return manager.o - manager.D();
        }
    }

    @Override
    public final int k() {
        switch (this.type) {
            case 0:
                return this.layoutManager.E();

            default:
                return 0;
        }
    }

    @Override
    public final int l() {
        switch (this.type) {
            case 0:
                androidx.recyclerview.widget.l manager = this.layoutManager;
                return manager.n - manager.F();

            default:
                return this.layoutManager.n;
        }
    }

    @Override
    public final int m() {
        switch (this.type) {
            case 0:
                return 0;

            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                // Returns n only when F0() is true, otherwise 0.
                return carouselLayoutManager.F0() ? carouselLayoutManager.n : 0;
        }
    }

    @Override
    public final int n() {
        switch (this.type) {
            case 0:
                return 0;

            default:
                return this.layoutManager.G();
        }
    }
}
