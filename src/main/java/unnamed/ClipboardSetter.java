/*
 * Writes a clip to the owner's system clipboard, or clears the clipboard when given null.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;

public final class ClipboardSetter implements ClipboardCallback {

    public final ClipboardOwner owner;

    @Override
    public final void setClip(ClipDataHolder clipDataHolder) {
        ClipboardManager manager = owner.clipboardManager;
        // clearPrimaryClip exists from API 28. Older versions clear the clipboard by replacing it
        // with an empty plain-text clip.
        if (clipDataHolder == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                manager.clearPrimaryClip();
            } else {
                manager.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        } else {
            manager.setPrimaryClip(clipDataHolder.clipData);
        }
    }

    public ClipboardSetter(ClipboardOwner clipboardOwner) {
        this.owner = clipboardOwner;
    }
}
