/*
 * Takes a selection range and a rectangle (start, end, left, top, right, bottom). When the
 * FocusRectReporter has an EditText target, it reports the focused rect, then posts a FocusEvent
 * holding an EditTextRect to the reporter's executor under the source view's id. With no target
 * nothing happens, and Unit is returned either way.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class EditTextChangeHandler implements SixArgFunction {
    public final FocusRectReporter state;

    public EditTextChangeHandler(FocusRectReporter state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object param1, Object param2, Object param3, Object param4, Object param5, Object param6) {
        // Unboxing throws if an argument is null or of another boxed type.
        int start = (Integer) param1;
        int end = (Integer) param2;
        double left = (Double) param3;
        double top = (Double) param4;
        double right = (Double) param5;
        double bottom = (Double) param6;
        FocusRectReporter state = this.state;
        View target = (EditText) state.target;
        View source = (FocusSourceView) state.source;
        if (target != null) {
            state.reportFocusedRect();
            TaskExecutor executor = (TaskExecutor) state.executor;
            int sourceId = source.getId();
            int count = state.count;
            int eventSourceId = source.getId();
            int targetId = target.getId();
            EditTextRect rect = new EditTextRect(targetId, left, top, right, bottom, start, end);
            // The event carries the reporter's count, the source id and the rectangle built from
            // the target's id.
            TaskExecutors.post(executor, sourceId, new FocusEvent(count, eventSourceId, 1, rect));
        }
        return Unit.INSTANCE;
    }
}
