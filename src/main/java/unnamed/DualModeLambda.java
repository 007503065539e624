/*
 * Callback that takes a composer and an int and renders one of two pieces of content, chosen by
 * the constructor that built it. The five-argument form sets mode 0 and calls RequestContent.show.
 * The six-argument form sets mode 1 and calls render on the ValueContent. In both modes the int
 * argument is unboxed but has no effect on the call.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class DualModeLambda extends BaseFunction implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final LayoutModifier2 fourth;
    public final int flags;
    public final int mode;

    /**
     * Mode 1 keeps num in flags, and render receives it as its second argument.
     */
    public DualModeLambda(ValueContent vk, Long l, int num, ValueCallback cb, LayoutModifier2 f, int num2) {
        super(2);
        this.mode = 1;
        this.first = vk;
        this.second = l;
        this.flags = num;
        this.third = cb;
        this.fourth = f;
    }

    public DualModeLambda(Invokable re, LayoutModifier2 rm, ActionStyle at, ContentSlot slot, int num) {
        super(2);
        this.mode = 0;
        this.first = re;
        this.fourth = rm;
        this.second = at;
        this.third = slot;
        this.flags = num;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                UiComposer composer = (UiComposer) o1;
                int intValue = ((Number) o2).intValue();
                Invokable re = (Invokable) this.first;
                ActionStyle at = (ActionStyle) this.second;
                ContentSlot slot = (ContentSlot) this.third;
                int flag = flags;
                // The low bit is forced on before normalising; for example, flags 4 is passed in
                // as 5.
                int use = ComposeUtils.normalizeFlags(flag | 1);
                RequestContent.show(re, fourth, at, slot, composer, use);
                return UnitResult.VALUE;
            }
            default: {
                UiComposer c = (UiComposer) o1;
                ((Number) o2).intValue();
                ValueContent vk = (ValueContent) this.first;
                Long selected = (Long) this.second;
                int flag = flags;
                ValueCallback cb = (ValueCallback) this.third;
                // Mode 1 normalises a fixed constant instead of its own flags, so these call flags
                // do not depend on construction.
                int use = ComposeUtils.normalizeFlags(27649);
                vk.render(selected, flag, cb, fourth, c, use);
                return UnitResult.VALUE;
            }
        }
    }
}
