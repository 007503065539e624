package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.bradania.android.sdk.Public.EDebug;

import java.io.File;
import java.util.ArrayList;

/**
 * The OK button of EDebug's "Choose files" dialog: sends the checked files (dialog item i is
 * files[i]) through EDebug._sendLogFiles.
 */
public final class LogFileSendListener implements DialogInterface.OnClickListener {
    private final SelectedIndices selected;
    private final File[] files;
    private final Activity activity;

    public LogFileSendListener(SelectedIndices selected, File[] files, Activity activity) {
        this.selected = selected;
        this.files = files;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<File> chosen = new ArrayList<>();
        for (Integer index : selected.indices) {
            chosen.add(files[index]);
        }
        EDebug._sendLogFiles(activity, chosen);
    }
}
