/*
 * Handles a menu item click in one of two ways chosen by kind. Kind 0 passes the clicked entry's
 * key to the text holder's action callback. Any other kind launches a text classification's intent
 * through a PendingIntent. Both paths report the click as handled.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class MenuActionListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public MenuActionListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        try {
            switch (kind) {
                case 0:
                    {
                        TextHolder textHolder = (TextHolder) first;
                        ContextMenuEntry entry = (ContextMenuEntry) second;
                        ((TextSource) textHolder).onAction.invoke(entry.key);
                        return true;
                    }
                default:
                    {
                        Context context = (Context) first;
                        TextClassification classification = (TextClassification) second;
                        String text = classification.getText();
                        // The request code is the classified text's hash, or 0 when there is no
                        // text, so different texts usually get different PendingIntents.
                        PendingIntent activity = PendingIntent.getActivity(context, text != null ? text.hashCode() : 0,
                                classification.getIntent(), 201326592);
                        // On API 34 and above, the send carries options prepared from
                        // ActivityOptions.makeBasic, and a cancelled intent is only logged. Below
                        // that level, a CanceledException leaves through the outer catch.
                        if (Build.VERSION.SDK_INT >= 34) {
                            try {
                                activity.send(ActivityOptionsHelper.prepare(ActivityOptions.makeBasic()).toBundle());
                            } catch (PendingIntent.CanceledException e) {
                                io.sentry.android.core.SentryLogcatAdapter.e("TextClassification",
                                        "error sending pendingIntent: " + activity + " error: " + e);
                            }
                        } else {
                            activity.send();
                        }
                        return true;
                    }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is rethrown unchanged. sneakyThrow never
            // returns; the outer throw only lets the method end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
