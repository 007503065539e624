/*
 * Two-argument function that renders TimedContent with the stored code and timestamp, using the
 * first argument as the Composer. The second argument is ignored, and the result is Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class TimedFunction2 implements Function2 {
    public final int changed;
    public final int code;
    public final int mode;
    public final long timestamp;

    public TimedFunction2(int code, int changed, int mode, long timestamp) {
        this.mode = mode;
        this.code = code;
        this.timestamp = timestamp;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches do the same work, so mode does not change the outcome.
        switch (this.mode) {
            case 0:
                // Bit 0 of changed is forced on before the value goes through
                // GoodActionItem.addGoodActionItem to form the flags.
                int flags = GoodActionItem.addGoodActionItem(this.changed | 1);
                long time = this.timestamp;
                TimedContent.render(this.code, time, (Composer) obj, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = GoodActionItem.addGoodActionItem(this.changed | 1);
                long time2 = this.timestamp;
                TimedContent.render(this.code, time2, (Composer) obj, flags2);
                return Unit.INSTANCE;
        }
    }
}
