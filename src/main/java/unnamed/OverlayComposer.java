/*
 * Supplies the callbacks and composable bodies used by OverlayService, choosing behaviour in
 * invoke by the caseIndex fixed at construction. Case 0 takes onSuccess and onError, stops the
 * softrouter service and posts a TimedResultTask to the service's mainHandler. Cases 1, 2, 3 and
 * the default take a composer and change flags and, when composition is allowed, render the pill,
 * the expanded dialog, the reconnecting content or the expanded overlay. In the composable cases,
 * each handler read from composerImpl.L() is reused unless h(overlayService) reports true or L()
 * returned the UB.a sentinel; in that event a new handler is built and handed to j0.
 */
package unnamed;

import android.os.Build;

import com.norrebex.gamebooster.SoftrouterService;
import com.norrebex.gamebooster.features.overlay.OverlayService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OverlayComposer implements Function2 {
    /**
     * Any value other than 0 to 3 falls through to the default branch, the expanded overlay.
     */
    public final int caseIndex;
    /**
     * Every branch reads its state from this one service and binds its handlers to it.
     */
    public final OverlayService overlayService;

    /**
     * Arguments come in the order service then index, the reverse of the field order.
     */
    public OverlayComposer(OverlayService overlayService, int i) {
        this.caseIndex = i;
        this.overlayService = overlayService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        int pillSize = 6;
        OverlayService overlayService = this.overlayService;
        // Compared by identity with L() results to tell an empty slot from a cached handler.
        RA1 empty = UB.a;
        Ri2 unit = Ri2.a;
        switch (caseIndex) {
            case 0: {
                // Case 0 is a plain callback, not a composable body: obj and obj2 are the success
                // and error callbacks.
                re0 onSuccess = (re0) obj;
                Function1 onError = (Function1) obj2;
                int stable = OverlayService.ZERO;
                Zy0.q(onSuccess, "onSuccess");
                Zy0.q(onError, "onError");
                int softrouterStable = SoftrouterService.ZERO;
                // The softrouter service is stopped before the task is posted, so the posted task
                // starts only after this call has returned.
                AppUtils3.stopSoftrouterService(overlayService);
                // The timestamp is taken here, on the calling thread, and handed to the task, so
                // it marks when the task was created rather than when it runs.
                long currentTimeMillis = System.currentTimeMillis();
                TimedResultTask task = new TimedResultTask(onSuccess, overlayService, currentTimeMillis, onError);
                // post only queues the task; invoke returns unit without waiting for it.
                overlayService.mainHandler.post(task);
                return unit;
            }
            case 1: {
                VB composer = (VB) obj;
                int intValue = (Integer) obj2;
                int stable = OverlayService.ZERO;
                // Composable cases skip only when the low two flag bits are exactly 2; for
                // example, flags 2 or 6 skip, while 0, 1 or 3 compose.
                boolean shouldCompose = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                dC composerImpl = (dC) composer;
                if (composerImpl.O(forceFlag, shouldCompose)) {
                    // The holder is read through he0.n with the composer, and its value is fetched
                    // twice: once into uiState and again below for the scale.
                    b02 uiStateHolder = he0.n((sD1) overlayService.stateHolder.secondary, composerImpl);
                    OverlayUiState uiState = (OverlayUiState) uiStateHolder.getValue();
                    NetworkRepository preferencesManager = overlayService.getMetricsManager();
                    int screenWidth = overlayService.getScreenWidth();
                    // Pill size follows the state's scale, never below 6.
                    int scaledSize = dk0.l0(((OverlayUiState) uiStateHolder.getValue()).scalePercent * 11.0F / 100.0F);
                    if (scaledSize >= 6) {
                        pillSize = scaledSize;
                    }
                    // The handlers are built in the same order as the matching OverlayPill
                    // parameters below.
                    boolean dragChanged = composerImpl.h(overlayService);
                    Object dragRef = composerImpl.L();
                    if (dragChanged || dragRef == empty) {
                        // Arity 2 matches handleDrag taking two float arguments, so onDrag is
                        // typed as a Function2.
                        dragRef = new BoundMethodRef2(2, overlayService, OverlayService.class, "handleDrag", "handleDrag(FF)V", 0, 4);
                        composerImpl.j0(dragRef);
                    }
                    Function2 onDrag = (Function2) (rE0) dragRef;
                    boolean clickChanged = composerImpl.h(overlayService);
                    Object clickRef = composerImpl.L();
                    if (clickChanged || clickRef == empty) {
                        BoundMethodRef0 ref = new BoundMethodRef0(0, overlayService, OverlayService.class, "handleOverlayClick", "handleOverlayClick()V", 0, 15);
                        composerImpl.j0(ref);
                        clickRef = ref;
                    }
                    // The double cast through rE0 and re0 only retypes the cached object; it fails
                    // with ClassCastException if the slot held some other type.
                    re0 onClick = (re0) (rE0) clickRef;
                    boolean longClickChanged = composerImpl.h(overlayService);
                    Object longClickRef = composerImpl.L();
                    if (longClickChanged || longClickRef == empty) {
                        BoundMethodRef0 ref = new BoundMethodRef0(0, overlayService, OverlayService.class, "handlePillLongClick", "handlePillLongClick()V", 0, 16);
                        composerImpl.j0(ref);
                        longClickRef = ref;
                    }
                    re0 onPillLongClick = (re0) (rE0) longClickRef;
                    boolean startChanged = composerImpl.h(overlayService);
                    Object startAction = composerImpl.L();
                    if (startChanged || startAction == empty) {
                        // OverlayAction variants 2, 3 and 4 become onStartTapped, onStopTapped and
                        // onTestPingTapped respectively.
                        startAction = new OverlayAction(overlayService, 2);
                        composerImpl.j0(startAction);
                    }
                    re0 onStartTapped = (re0) startAction;
                    boolean stopChanged = composerImpl.h(overlayService);
                    Object stopAction = composerImpl.L();
                    if (stopChanged || stopAction == empty) {
                        stopAction = new OverlayAction(overlayService, 3);
                        composerImpl.j0(stopAction);
                    }
                    re0 onStopTapped = (re0) stopAction;
                    boolean testPingChanged = composerImpl.h(overlayService);
                    Object testPingAction = composerImpl.L();
                    if (testPingChanged || testPingAction == empty) {
                        testPingAction = new OverlayAction(overlayService, 4);
                        composerImpl.j0(testPingAction);
                    }
                    re0 onTestPingTapped = (re0) testPingAction;
                    boolean expandChanged = composerImpl.h(overlayService);
                    Object expandRef = composerImpl.L();
                    if (expandChanged || expandRef == empty) {
                        BoundMethodRef0 ref = new BoundMethodRef0(0, overlayService, OverlayService.class, "showExpandedOverlay", "showExpandedOverlay()V", 0, 17);
                        composerImpl.j0(ref);
                        expandRef = ref;
                    }
                    // showExpandedOverlay is what onViewFullChartTapped calls.
                    re0 onViewFullChartTapped = (re0) (rE0) expandRef;
                    boolean timeRangeChanged = composerImpl.h(overlayService);
                    Object timeRangeAction = composerImpl.L();
                    if (timeRangeChanged || timeRangeAction == empty) {
                        // OverlayValueAction variants 1 and 2 each take one argument, hence the
                        // Function1 casts.
                        timeRangeAction = new OverlayValueAction(overlayService, 1);
                        composerImpl.j0(timeRangeAction);
                    }
                    Function1 onTimeRangeSelected = (Function1) timeRangeAction;
                    boolean reportChanged = composerImpl.h(overlayService);
                    Object reportAction = composerImpl.L();
                    if (reportChanged || reportAction == empty) {
                        reportAction = new OverlayValueAction(overlayService, 2);
                        composerImpl.j0(reportAction);
                    }
                    Function1 onReportChartTapped = (Function1) reportAction;
                    boolean upArrowChanged = composerImpl.h(overlayService);
                    Object upArrowAction = composerImpl.L();
                    if (upArrowChanged || upArrowAction == empty) {
                        upArrowAction = new OverlayAction(overlayService, 5);
                        composerImpl.j0(upArrowAction);
                    }
                    re0 onUpArrowTapped = (re0) upArrowAction;
                    boolean protectionChanged = composerImpl.h(overlayService);
                    Object protectionRef = composerImpl.L();
                    if (protectionChanged || protectionRef == empty) {
                        // A second reference to handlePillLongClick that differs from
                        // onPillLongClick only in its final int, so onProtectionStatusTapped calls
                        // the same service method as onPillLongClick.
                        BoundMethodRef0 ref = new BoundMethodRef0(0, overlayService, OverlayService.class, "handlePillLongClick", "handlePillLongClick()V", 0, 12);
                        composerImpl.j0(ref);
                        protectionRef = ref;
                    }
                    re0 onProtectionStatusTapped = (re0) (rE0) protectionRef;
                    boolean trafficChanged = composerImpl.h(overlayService);
                    Object trafficRef = composerImpl.L();
                    if (trafficChanged || trafficRef == empty) {
                        // onTrafficTapped is bound to handlePillClick, not to the
                        // handleOverlayClick used for onClick.
                        BoundMethodRef0 ref = new BoundMethodRef0(0, overlayService, OverlayService.class, "handlePillClick", "handlePillClick()V", 0, 13);
                        composerImpl.j0(ref);
                        trafficRef = ref;
                    }
                    re0 onTrafficTapped = (re0) (rE0) trafficRef;
                    boolean serverCardChanged = composerImpl.h(overlayService);
                    Object serverCardRef = composerImpl.L();
                    if (serverCardChanged || serverCardRef == empty) {
                        // refreshOverlayLayout is passed inline as the last handler argument.
                        BoundMethodRef0 ref = new BoundMethodRef0(0, overlayService, OverlayService.class, "refreshOverlayLayout", "refreshOverlayLayout()V", 0, 14);
                        composerImpl.j0(ref);
                        serverCardRef = ref;
                    }
                    // pillSize is at least 6 here, and getScreenWidth is called again on every
                    // composition.
                    ComposableLambdaHolder.OverlayPill(null, uiState, preferencesManager, screenWidth, pillSize, onDrag, onClick, onPillLongClick, onStartTapped, onStopTapped, onTestPingTapped, onViewFullChartTapped, onTimeRangeSelected, onReportChartTapped, onUpArrowTapped, onProtectionStatusTapped, onTrafficTapped, (re0) (rE0) serverCardRef, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return unit;
            }
            case 2: {
                VB composer = (VB) obj;
                int intValue = (Integer) obj2;
                int stable = OverlayService.ZERO;
                boolean shouldCompose = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                dC composerImpl = (dC) composer;
                if (composerImpl.O(forceFlag, shouldCompose)) {
                    // A null presentation from hideState means no dialog is rendered.
                    ExpandedDialogPresentation expandedDialogPresentation = (ExpandedDialogPresentation) he0.n(overlayService.hideState, composerImpl).getValue();
                    if (expandedDialogPresentation == null) {
                        // Both branches open a group with Y and close it with p(false), each with
                        // its own key, so the groups are balanced whichever branch runs.
                        composerImpl.Y(-2142951538);
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(-2142951537);
                        // Every dialog text, flag and callback comes from the presentation object;
                        // only the modifier is fixed.
                        AppUtils3.ExpandedDialog(androidx.compose.foundation.layout.b.c, expandedDialogPresentation.dialogProgress, expandedDialogPresentation.title, expandedDialogPresentation.message, expandedDialogPresentation.confirmText, expandedDialogPresentation.dismissText, expandedDialogPresentation.confirmLoadingText, expandedDialogPresentation.confirmLoading, expandedDialogPresentation.titleFontSize, expandedDialogPresentation.messageTextAlign, expandedDialogPresentation.errorMessage, expandedDialogPresentation.onDismissRequest, expandedDialogPresentation.onBack, expandedDialogPresentation.onConfirm, composerImpl, 6);
                        composerImpl.p(false);
                    }
                } else {
                    composerImpl.R();
                }
                return unit;
            }
            case 3: {
                VB composer = (VB) obj;
                int intValue = (Integer) obj2;
                int stable = OverlayService.ZERO;
                boolean shouldCompose = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                dC composerImpl = (dC) composer;
                if (composerImpl.O(forceFlag, shouldCompose)) {
                    boolean reconnecting = ((OverlayUiState) he0.n((sD1) overlayService.stateHolder.secondary, composerImpl).getValue()).reconnecting;
                    // API level 31 and later get variant 0 of ReconnectingEffect, and older levels
                    // get variant 1, each under its own group key.
                    if (Build.VERSION.SDK_INT >= 31) {
                        composerImpl.Y(-1124860516);
                        // The non-short-circuit | evaluates both h and g, so g(reconnecting) runs
                        // even when h already returned true; a true from either rebuilds the
                        // effect.
                        boolean changed = composerImpl.h(overlayService) | composerImpl.g(reconnecting);
                        Object effect = composerImpl.L();
                        if (changed || effect == empty) {
                            effect = new ReconnectingEffect(overlayService, reconnecting, 0);
                            composerImpl.j0(effect);
                        }
                        Ez0.p((re0) effect, composerImpl);
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(-1123644324);
                        boolean changed = composerImpl.h(overlayService) | composerImpl.g(reconnecting);
                        Object effect = composerImpl.L();
                        if (changed || effect == empty) {
                            effect = new ReconnectingEffect(overlayService, reconnecting, 1);
                            composerImpl.j0(effect);
                        }
                        Ez0.p((re0) effect, composerImpl);
                        composerImpl.p(false);
                    }
                    // The same reconnecting value read above is the first argument, and the
                    // content lambda is ServiceContentLambda variant 4.
                    AppUtils3.AnimatedVisibilityDefault(reconnecting, null, h10.d(K8.A0(200, 0, null, 6), 2), h10.e(K8.A0(200, 0, null, 6), 2), null,
                            ComposableLambdaHolder.x0(-1723189700, new ServiceContentLambda(overlayService, 4), composerImpl), composerImpl, 200064, 18);
                } else {
                    composerImpl.R();
                }
                return unit;
            }
            default: {
                VB composer = (VB) obj;
                int intValue = (Integer) obj2;
                int stable = OverlayService.ZERO;
                boolean shouldCompose = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                dC composerImpl = (dC) composer;
                if (composerImpl.O(forceFlag, shouldCompose)) {
                    NetworkRepository metricsManager = overlayService.getMetricsManager();
                    MultiHolder stateHolder = overlayService.stateHolder;
                    String gameName = overlayService.gameName;
                    // The label is read straight from the holder's a field, not through he0.n with
                    // the composer as in cases 1 and 3.
                    String label = ((OverlayUiState) ((sD1) stateHolder.secondary).a.getValue()).label;
                    boolean idleChanged = composerImpl.h(overlayService);
                    Object idleRef = composerImpl.L();
                    if (idleChanged || idleRef == empty) {
                        BoundMethodRef0 ref = new BoundMethodRef0(0, overlayService, OverlayService.class, "showIdleOverlay", "showIdleOverlay()V", 0, 9);
                        composerImpl.j0(ref);
                        idleRef = ref;
                    }
                    re0 onShowIdle = (re0) (rE0) idleRef;
                    boolean hideChanged = composerImpl.h(overlayService);
                    Object hideRef = composerImpl.L();
                    if (hideChanged || hideRef == empty) {
                        BoundMethodRef0 ref = new BoundMethodRef0(0, overlayService, OverlayService.class, "hideOverlay", "hideOverlay()V", 0, 10);
                        composerImpl.j0(ref);
                        hideRef = ref;
                    }
                    re0 onHide = (re0) (rE0) hideRef;
                    boolean openAppChanged = composerImpl.h(overlayService);
                    Object openAppRef = composerImpl.L();
                    if (openAppChanged || openAppRef == empty) {
                        BoundMethodRef0 ref = new BoundMethodRef0(0, overlayService, OverlayService.class, "openApp", "openApp()V", 0, 11);
                        composerImpl.j0(ref);
                        openAppRef = ref;
                    }
                    re0 onOpenApp = (re0) (rE0) openAppRef;
                    boolean stopChanged = composerImpl.h(overlayService);
                    Object stopAction = composerImpl.L();
                    if (stopChanged || stopAction == empty) {
                        // onStop wraps case 0 of this class, so the stop callback given to
                        // ExpandedOverlay stops the softrouter service and posts the timed task.
                        stopAction = new OverlayComposer(overlayService, 0);
                        composerImpl.j0(stopAction);
                    }
                    Function2 onStop = (Function2) stopAction;
                    // IndexedAction(2) takes nothing from the service, so it is built only when
                    // the slot is empty, with no h check.
                    Object indexedAction = composerImpl.L();
                    if (indexedAction == empty) {
                        indexedAction = new IndexedAction(2);
                        composerImpl.j0(indexedAction);
                    }
                    re0 onIndexedAction = (re0) indexedAction;
                    boolean valueChanged = composerImpl.h(overlayService);
                    Object valueAction = composerImpl.L();
                    if (valueChanged || valueAction == empty) {
                        valueAction = new OverlayValueAction(overlayService, 0);
                        composerImpl.j0(valueAction);
                    }
                    Function1 onValue = (Function1) valueAction;
                    boolean actionChanged = composerImpl.h(overlayService);
                    Object overlayAction = composerImpl.L();
                    if (actionChanged || overlayAction == empty) {
                        overlayAction = new OverlayAction(overlayService, 0);
                        composerImpl.j0(overlayAction);
                    }
                    // stateHolder is passed whole, alongside the label already read from it.
                    ExpandedOverlayKt.ExpandedOverlay(metricsManager, stateHolder, gameName, label, onShowIdle, onHide, onOpenApp, onStop, onIndexedAction, onValue, (re0) overlayAction, composerImpl, 100663296);
                } else {
                    // When composition is skipped, only R is called and none of the handlers are
                    // created.
                    composerImpl.R();
                }
                return unit;
            }
        }
    }
}
