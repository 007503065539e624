/*
 * Bridges result, error and dialog callbacks to static methods of SelnodexCallHandler, always
 * passing the stored callback and handler. onResult(Object) sends some types to a result method
 * and the others into the error overload. That overload picks an error method per type and uses
 * one default for every other type. Dialog actions take a single route for all types.
 */
package unnamed;

import com.selnodex.errors.SelnodexError;
import com.selnodex.internal.crossplatform.SelnodexCallHandler;
import com.selnodex.internal.crossplatform.ui.SelnodexUiDialog;
import com.selnodex.utils.SelnodexResult;
import com.selnodex.utils.ErrorCallback;
import com.selnodex.utils.ResultCallback;

/**
 * A single adapter class serves many call kinds; type, fixed at construction, selects which
 * SelnodexCallHandler method receives the callback.
 */
public final class SelnodexCallbackAdapter implements ResultCallback, ErrorCallback, SelnodexUiDialog.Listener {
    /**
     * Written fully qualified because the imported ResultCallback is a different type with the
     * same simple name.
     */
    public final com.selnodex.internal.crossplatform.ResultCallback callback;
    public final SelnodexCallHandler handler;
    /**
     * Not checked at construction; a value outside 0 to 19 reaches the default branch of both
     * switches.
     */
    public final int type;

    public SelnodexCallbackAdapter(com.selnodex.internal.crossplatform.ResultCallback callback, SelnodexCallHandler handler, int type) {
        this.type = type;
        this.callback = callback;
        this.handler = handler;
    }

    /**
     * Overloads are chosen at compile time, so the casts to SelnodexError call the error overload
     * below instead of recursing into this method.
     */
    @Override // com.selnodex.utils.ResultCallback
    public void onResult(Object obj) {
        SelnodexCallHandler handler = this.handler;
        // Types 1, 2, 7, 8, 9, 11, 16, 19 and every unlisted type cast the argument to SelnodexError
        // and go to the error overload. Passing an SelnodexResult for those types throws
        // ClassCastException. The remaining listed types require an SelnodexResult.
        switch (this.type) {
            // For example, type 0 hands a result to p, while type 1 sends the same call through
            // the error overload to l.
            case 0:
                SelnodexCallHandler.p(this.callback, handler, (SelnodexResult) obj);
                return;
            case 1:
                onResult((SelnodexError) obj);
                return;
            case 2:
                onResult((SelnodexError) obj);
                return;
            case 3:
                SelnodexCallHandler.v(this.callback, handler, (SelnodexResult) obj);
                return;
            case 4:
                SelnodexCallHandler.y(this.callback, handler, (SelnodexResult) obj);
                return;
            case 5:
                SelnodexCallHandler.o(this.callback, handler, (SelnodexResult) obj);
                return;
            case 6:
                SelnodexCallHandler.F(this.callback, handler, (SelnodexResult) obj);
                return;
            case 7:
                onResult((SelnodexError) obj);
                return;
            case 8:
                onResult((SelnodexError) obj);
                return;
            case 9:
                onResult((SelnodexError) obj);
                return;
            case 10:
                SelnodexCallHandler.t(this.callback, handler, (SelnodexResult) obj);
                return;
            case 11:
                onResult((SelnodexError) obj);
                return;
            case 12:
                SelnodexCallHandler.c(this.callback, handler, (SelnodexResult) obj);
                return;
            case 13:
                SelnodexCallHandler.w(this.callback, handler, (SelnodexResult) obj);
                return;
            case 14:
                SelnodexCallHandler.H(this.callback, handler, (SelnodexResult) obj);
                return;
            case 15:
                SelnodexCallHandler.h(this.callback, handler, (SelnodexResult) obj);
                return;
            case 16:
                onResult((SelnodexError) obj);
                return;
            case 17:
                SelnodexCallHandler.G(this.callback, handler, (SelnodexResult) obj);
                return;
            case 18:
                SelnodexCallHandler.s(this.callback, handler, (SelnodexResult) obj);
                return;
            case 19:
                onResult((SelnodexError) obj);
                return;
            default:
                onResult((SelnodexError) obj);
                return;
        }
    }

    /**
     * Also called directly through the error callback interface, so an error arriving for a
     * result-routed type such as 0 ends up in the default method n.
     */
    @Override // com.selnodex.utils.ErrorCallback
    public void onResult(SelnodexError error) {
        SelnodexCallHandler handler = this.handler;
        // Types 1, 2, 7, 8, 9, 11, 16 and 19 each have their own error method; every other type
        // shares n.
        switch (this.type) {
            case 1:
                SelnodexCallHandler.l(this.callback, handler, error);
                return;
            case 2:
                SelnodexCallHandler.A(this.callback, handler, error);
                return;
            case 7:
                SelnodexCallHandler.K(this.callback, handler, error);
                return;
            case 8:
                SelnodexCallHandler.d(this.callback, handler, error);
                return;
            case 9:
                SelnodexCallHandler.B(this.callback, handler, error);
                return;
            case 11:
                SelnodexCallHandler.u(this.callback, handler, error);
                return;
            case 16:
                SelnodexCallHandler.D(this.callback, handler, error);
                return;
            case 19:
                SelnodexCallHandler.C(this.callback, handler, error);
                return;
            default:
                SelnodexCallHandler.n(this.callback, handler, error);
                return;
        }
    }

    /**
     * Ignores type entirely: every adapter sends dialog actions to x with its callback and
     * handler.
     */
    @Override // com.selnodex.internal.crossplatform.ui.SelnodexUiDialog.Listener
    public void onDialogAction(String action) {
        SelnodexCallHandler.x(this.callback, this.handler, action);
    }
}
