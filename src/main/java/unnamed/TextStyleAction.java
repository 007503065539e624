/*
 * Passes the stored style reference and text to the ResultCallback2 given as the argument, after a
 * non-null check on it, and returns Ri2.a.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TextStyleAction extends BaseFunction implements Function1 {
    public final ModelPropertyRef style;
    public final String text;

    public TextStyleAction(ModelPropertyRef style, String text) {
        super(1);
        this.style = style;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultCallback2 callback = (ResultCallback2) obj;
        SharedHelpers.checkParameterNotNull(callback, "it");
        callback.onResult(style, text);
        return Ri2.a;
    }
}
