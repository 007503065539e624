/*
 * Bridges results from the cross-platform UI helper to static methods on the call handler. Each
 * instance is fixed to one kind when built, and invoke passes the stored result callback and
 * handler along with the payload. kind alone decides which handler method runs and which payload
 * type the cast expects.
 */
package unnamed;

import com.selnodex.errors.SelnodexError;
import com.selnodex.internal.crossplatform.SelnodexCallHandler;
import com.selnodex.internal.crossplatform.ResultCallback;
import com.selnodex.internal.crossplatform.ui.SelnodexUiBridgeError;
import com.selnodex.internal.crossplatform.ui.SelnodexUiFlowView;
import com.selnodex.internal.crossplatform.ui.SelnodexUiOnboardingView;
import com.selnodex.internal.crossplatform.ui.CrossplatformUiHelper;

/**
 * Adapts a CrossplatformUiHelper.Callback to one of thirteen static SelnodexCallHandler methods,
 * each given the stored ResultCallback and handler.
 */
public final class UiCallbackDispatcher implements CrossplatformUiHelper.Callback {
    /**
     * Chosen when the dispatcher is built, so one instance always routes to the same handler
     * method.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument of every handler call.
     */
    public final ResultCallback resultCallback;
    /**
     * Passed unchanged as the second argument of every handler call.
     */
    public final SelnodexCallHandler callHandler;

    public UiCallbackDispatcher(ResultCallback resultCallback, SelnodexCallHandler selnodexCallHandler, int kind) {
        this.kind = kind;
        this.resultCallback = resultCallback;
        this.callHandler = selnodexCallHandler;
    }

    // kind selects which SelnodexCallHandler callback receives the result
    @Override // com.selnodex.internal.crossplatform.ui.CrossplatformUiHelper.Callback
    public final void invoke(Object obj) {
        ResultCallback resultCallback = this.resultCallback;
        SelnodexCallHandler selnodexCallHandler = this.callHandler;
        // Each kind fixes the runtime type of obj, and a mismatch throws ClassCastException. Kinds
        // 0 to 11 each have their own branch. Any other value, including a negative one, takes the
        // default branch, which expects an SelnodexUiBridgeError.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 6 carry views: an onboarding view here and a flow view at 6.
                SelnodexCallHandler.q(resultCallback, selnodexCallHandler, (SelnodexUiOnboardingView) obj);
                return;
            case 1:
                // Kinds 1 and 7 carry the general error type.
                SelnodexCallHandler.f(resultCallback, selnodexCallHandler, (SelnodexError) obj);
                return;
            case 2:
                // Kinds 2, 4, 8 and 10 carry only UnitValue, a completion signal with no data.
                SelnodexCallHandler.a(resultCallback, selnodexCallHandler, (UnitValue) obj);
                return;
            case 3:
                // Kinds 3, 5, 9 and 11, like the default, carry a bridge error, each routed to a
                // different handler method.
                SelnodexCallHandler.k(resultCallback, selnodexCallHandler, (SelnodexUiBridgeError) obj);
                return;
            case 4:
                SelnodexCallHandler.I(resultCallback, selnodexCallHandler, (UnitValue) obj);
                return;
            case 5:
                SelnodexCallHandler.b(resultCallback, selnodexCallHandler, (SelnodexUiBridgeError) obj);
                return;
            case 6:
                SelnodexCallHandler.z(resultCallback, selnodexCallHandler, (SelnodexUiFlowView) obj);
                return;
            case 7:
                SelnodexCallHandler.g(resultCallback, selnodexCallHandler, (SelnodexError) obj);
                return;
            case 8:
                SelnodexCallHandler.i(resultCallback, selnodexCallHandler, (UnitValue) obj);
                return;
            case 9:
                SelnodexCallHandler.E(resultCallback, selnodexCallHandler, (SelnodexUiBridgeError) obj);
                return;
            case 10:
                SelnodexCallHandler.m(resultCallback, selnodexCallHandler, (UnitValue) obj);
                return;
            case 11:
                SelnodexCallHandler.e(resultCallback, selnodexCallHandler, (SelnodexUiBridgeError) obj);
                return;
            default:
                SelnodexCallHandler.r(resultCallback, selnodexCallHandler, (SelnodexUiBridgeError) obj);
                return;
        }
    }
}
