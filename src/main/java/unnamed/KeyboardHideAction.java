/*
 * Callback given an InsetsController. It applies state false to the controller, then posts a
 * ViewPostAction on the edit text carrying the animate flag and mode 4.
 */
package unnamed;

import android.widget.EditText;

import kotlin.jvm.functions.Function1;

public final class KeyboardHideAction implements Function1 {
    public final EditText editText;
    public final boolean animate;

    public KeyboardHideAction(EditText editText, boolean animate) {
        this.editText = editText;
        this.animate = animate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        InsetsController insetsController = (InsetsController) obj;
        SharedHelpers.checkParameterNotNull(insetsController, "insetsController");
        insetsController.applyState(false);
        // View.post queues the follow-up on the view's message queue, so it runs after this invoke
        // has returned.
        this.editText.post(new ViewPostAction(this.animate, this.editText, 4));
        return Unit.INSTANCE;
    }
}
