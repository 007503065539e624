/*
 * Forwards each animated value update to one of two static NativeAnimatedModule handlers, always
 * passing the module and tag captured at construction.
 */
package unnamed;

import com.facebook.react.animated.NativeAnimatedModule;

public final class AnimatedOperationSink implements AnimatedOperationListener {
    public final int type;
    public final NativeAnimatedModule module;
    public final long tag;

    public AnimatedOperationSink(NativeAnimatedModule nativeAnimatedModule, long j, int i) {
        this.type = i;
        this.module = nativeAnimatedModule;
        this.tag = j;
    }

    @Override
    public final void execute(AnimatedValueUpdate animatedValueUpdate) {
        // Type 0 goes to handler c; every other value, not only 1, goes to handler a.
        switch (this.type) {
            case 0:
                NativeAnimatedModule.c(this.module, this.tag, animatedValueUpdate);
                return;
            default:
                NativeAnimatedModule.a(this.module, this.tag, animatedValueUpdate);
                return;
        }
    }
}
