package unnamed;

import android.content.DialogInterface;

/** Records which log files are checked in EDebug's "Choose files" dialog. */
public final class LogFileChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    private final SelectedIndices selected;

    public LogFileChoiceListener(SelectedIndices selected) {
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            selected.indices.add(which);
        } else {
            selected.indices.remove(Integer.valueOf(which));
        }
    }
}
