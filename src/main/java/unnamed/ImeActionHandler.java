/*
 * Handles an IME action code by first invoking the matching callback from keyboardActions and,
 * only when that callback is null, applying a default: Next and Previous move focus, and Done
 * hides the software keyboard. keyboardActions and focusManager are late-initialized, so each must
 * be assigned before a path reads it or a lateinit error is thrown.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ImeActionHandler implements KeyboardActionsHandler {
    public KeyboardActions keyboardActions;
    public FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;

    public ImeActionHandler(SoftwareKeyboardController softwareKeyboardController) {
        this.keyboardController = softwareKeyboardController;
    }

    public final KeyboardActions getKeyboardActions() {
        KeyboardActions keyboardActions = this.keyboardActions;
        if (keyboardActions != null) {
            return keyboardActions;
        }
        SharedHelpers.throwLateinitNotInitialized("keyboardActions");
        throw null;
    }

    /**
     * Returns true when the action was handled. Codes 0 and 1 have no callback and no default, so
     * they return false. Codes 2, 3 and 4 return false when their callback is null. Any code
     * outside 0 to 7 throws IllegalStateException.
     */
    public final boolean performImeAction(int i) {
        Function1 function1 = null;
        if (i == 7) {
            function1 = getKeyboardActions().onDone;
        } else if (i == 2) {
            function1 = getKeyboardActions().onGo;
        } else if (i == 6) {
            function1 = getKeyboardActions().onNext;
        } else if (i == 5) {
            function1 = getKeyboardActions().onPrevious;
        } else if (i == 3) {
            function1 = getKeyboardActions().onSearch;
        } else if (i == 4) {
            function1 = getKeyboardActions().onSend;
        } else if (i != 1 && i != 0) {
            throw new IllegalStateException("invalid ImeAction");
        }
        if (function1 != null) {
            function1.invoke(this);
            return true;
        }
        // Code 6 with no onNext callback moves focus with direction 1, and code 5 with no
        // onPrevious uses direction 2; both report success.
        if (i == 6) {
            FocusManager focusManager = this.focusManager;
            if (focusManager == null) {
                SharedHelpers.throwLateinitNotInitialized("focusManager");
                throw null;
            }
            ((FocusRootState) focusManager).moveFocus(1, true);
            return true;
        }
        if (i == 5) {
            FocusManager focusManager2 = this.focusManager;
            if (focusManager2 == null) {
                SharedHelpers.throwLateinitNotInitialized("focusManager");
                throw null;
            }
            ((FocusRootState) focusManager2).moveFocus(2, true);
            return true;
        }
        // Code 7 without onDone hides the keyboard only if a controller was given at construction;
        // otherwise it returns false.
        if (i == 7) {
            SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
            if (softwareKeyboardController != null) {
                ((KeyboardControllerImpl) softwareKeyboardController).hide();
                return true;
            }
        }
        return false;
    }
}
