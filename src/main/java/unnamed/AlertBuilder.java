/*
 * Collects dialog settings into one AlertParams object through chained setters, then create copies
 * them into a new ThemedAlertDialog's layout controller in a single pass. The params context is a
 * ContextThemeWrapper built with the resolved theme, and it is used both to build the dialog and
 * to look up button label resources. Setters only write to params, so nothing reaches a dialog
 * until create runs, and each create call builds a fresh dialog from the current params.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

public class AlertBuilder {
    public final AlertParams params;
    /**
     * Holds the theme id exactly as passed to the two-argument constructor, not the resolved one,
     * and create passes it to the dialog.
     */
    public final int themeResId;

    public AlertBuilder(Context context) {
        this(context, ThemedAlertDialog.resolveDialogTheme(0, context));
    }

    public ThemedAlertDialog create() {
        ThemedAlertDialog dialog = new ThemedAlertDialog(this.params.context, this.themeResId);
        AlertParams params = this.params;
        AlertLayoutController controller = dialog.alert;
        View view = params.customTitleView;
        // A custom title view takes precedence, so when it is set the title text and icon in
        // params are never copied.
        if (view != null) {
            controller.customTitleView = view;
        } else {
            CharSequence charSequence = params.title;
            if (charSequence != null) {
                controller.title = charSequence;
                TextView textView = controller.titleView;
                // The controller's views may not exist yet, so the value is stored on the
                // controller and only pushed into a view that already exists.
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            Drawable drawable = params.icon;
            if (drawable != null) {
                controller.icon = drawable;
                ImageView imageView = controller.iconView;
                if (imageView != null) {
                    // 0 is View.VISIBLE, so a hidden icon view is shown before its drawable is
                    // set.
                    imageView.setVisibility(0);
                    controller.iconView.setImageDrawable(drawable);
                }
            }
        }
        String message = params.message;
        if (message != null) {
            controller.message = message;
            TextView textView2 = controller.messageView;
            if (textView2 != null) {
                textView2.setText(message);
            }
        }
        CharSequence charSequence3 = params.positiveButtonText;
        if (charSequence3 != null) {
            // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and
            // BUTTON_NEUTRAL, and a button is added only when its text is non-null, so a listener
            // without text is ignored.
            controller.setButton(-1, charSequence3, params.positiveButtonListener);
        }
        CharSequence charSequence4 = params.negativeButtonText;
        if (charSequence4 != null) {
            controller.setButton(-2, charSequence4, params.negativeButtonListener);
        }
        String neutralText = params.neutralButtonText;
        if (neutralText != null) {
            controller.setButton(-3, neutralText, params.neutralButtonListener);
        }
        if (params.items != null || params.adapter != null) {
            AlertController$RecycleListView alertController$RecycleListView = (AlertController$RecycleListView) params.inflater.inflate(controller.listLayout, null);
            int i = params.isSingleChoice ? controller.singleChoiceItemLayout : controller.listItemLayout;
            Object obj = params.adapter;
            // A supplied adapter wins over items; otherwise the items are wrapped in an
            // AlertItemAdapter whose row layout depends on single-choice mode, with text placed in
            // android.R.id.text1.
            if (obj == null) {
                controller.adapter = new AlertItemAdapter(params.context, i, android.R.id.text1, params.items);
            } else {
                controller.adapter = (ListAdapter) obj;
            }
            controller.checkedItem = params.checkedItem;
            if (params.onClickListener != null) {
                alertController$RecycleListView.setOnItemClickListener(new AlertItemClickListener(params, controller));
            }
            if (params.isSingleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE, so the list keeps at most one checked row.
                alertController$RecycleListView.setChoiceMode(1);
            }
            controller.listView = alertController$RecycleListView;
        }
        View view2 = params.view;
        if (view2 != null) {
            controller.view = view2;
            controller.viewSpacingSpecified = false;
        }
        // These four calls run on every create, so the dialog is cancelable, closes on an outside
        // touch and has no cancel or dismiss listener whatever params holds; only the key listener
        // comes from params.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogKeyHandler dialogKeyHandler = params.onKeyListener;
        if (dialogKeyHandler != null) {
            dialog.setOnKeyListener(dialogKeyHandler);
        }
        return dialog;
    }

    public Context getContext() {
        return this.params.context;
    }

    public AlertBuilder setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        AlertParams params = this.params;
        params.negativeButtonText = params.context.getText(i);
        params.negativeButtonListener = onClickListener;
        return this;
    }

    public AlertBuilder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        AlertParams params = this.params;
        params.positiveButtonText = params.context.getText(i);
        params.positiveButtonListener = onClickListener;
        return this;
    }

    public AlertBuilder setTitle(CharSequence charSequence) {
        this.params.title = charSequence;
        return this;
    }

    public AlertBuilder setView(View view) {
        this.params.view = view;
        return this;
    }

    public AlertBuilder(Context context, int i) {
        // The wrapped context carries the resolved theme, so text for setPositiveButton and
        // setNegativeButton is looked up with that theme.
        this.params = new AlertParams(new ContextThemeWrapper(context, ThemedAlertDialog.resolveDialogTheme(i, context)));
        this.themeResId = i;
    }
}
