/*
 * Reprocesses a TextView's text once initialization is ready, but only while the view is alive,
 * attached and still using the given filter. View and filter are held through weak references, so
 * this listener does not keep them reachable. onReady posts run to the view's handler. run
 * replaces the text when processing returns a new object and carries its selection over.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class WeakTextFilterRefresher extends InitListener implements Runnable {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public WeakTextFilterRefresher(TextView view, TextRefreshFilter filter) {
        this.viewRef = new WeakReference(view);
        this.filterRef = new WeakReference(filter);
    }

    @Override
    public final void onReady() {
        TextView view = (TextView) this.viewRef.get();
        if (view != null) {
            // A view that is not attached to a window has no handler, so nothing is posted and the
            // refresh is skipped.
            Handler handler = view.getHandler();
            if (handler != null) {
                handler.post(this);
            }
        }
    }

    @Override
    public final void run() {
        TextView view = (TextView) this.viewRef.get();
        InputFilter filter = (InputFilter) this.filterRef.get();
        if (filter != null && view != null) {
            InputFilter[] filters = view.getFilters();
            if (filters != null) {
                for (int index = 0; index < filters.length; index++) {
                    // The filter is matched by identity, so an equal but different filter instance
                    // does not count.
                    if (filters[index] == filter) {
                        if (view.isAttachedToWindow()) {
                            CharSequence text = view.getText();
                            TaskRunner processor = TaskRunner.getInstance();
                            // The whole text is processed from index 0 to its length, and null
                            // text is passed with length 0. Getting a different object back is
                            // what signals that the text changed.
                            CharSequence filtered = processor.process(0, text == null ? 0 : text.length(), 0, text);
                            if (text != filtered) {
                                // The selection is read from the processed text before setText and
                                // then reapplied to it. If both ends are valid, the range is
                                // restored. If only one end is valid, the cursor goes there. If
                                // neither is valid, the selection stays as setText left it.
                                int start = Selection.getSelectionStart(filtered);
                                int end = Selection.getSelectionEnd(filtered);
                                view.setText(filtered);
                                if (filtered instanceof Spannable) {
                                    Spannable spannable = (Spannable) filtered;
                                    if (start < 0 || end < 0) {
                                        if (start >= 0) {
                                            Selection.setSelection(spannable, start);
                                            return;
                                        } else if (end >= 0) {
                                            Selection.setSelection(spannable, end);
                                            return;
                                        } else {
                                            return;
                                        }
                                    } else {
                                        Selection.setSelection(spannable, start, end);
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
        }
    }
}
