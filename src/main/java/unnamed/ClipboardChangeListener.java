/*
 * Reports the kinds of content on the primary clipboard to the owning module as an
 * onClipboardChanged event whenever the clip changes. It reads the shared ClipboardState for the
 * manager, an enabled flag and the last seen clip timestamp, and updates that timestamp so each
 * clip is reported once. Nothing is sent while no active React instance exists, while listening is
 * disabled, or when the clipboard has no clip description.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.ClipboardManager;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;

public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final ClipboardModuleBase owner;
    public final ClipboardState listenerState;

    public ClipboardChangeListener(ClipboardModuleBase owner, ClipboardState listenerState) {
        this.owner = owner;
        this.listenerState = listenerState;
    }

    @Override // android.content.ClipboardManager.OnPrimaryClipChangedListener
    public final void onPrimaryClipChanged() {
        ClipboardModuleBase clipboardModuleBase = this.owner;
        boolean z = false;
        // The context is held by reference and may already be gone; a missing context counts as an
        // inactive instance.
        ReactApplicationContext reactApplicationContext = (ReactApplicationContext) clipboardModuleBase.holder().contextHolder.contextRef.get();
        if (reactApplicationContext != null) {
            z = reactApplicationContext.hasActiveReactInstance();
        }
        if (z) {
            ClipboardState clipboardState = this.listenerState;
            ClipboardManager clipboardManager = clipboardState.clipboardManager;
            boolean z2 = clipboardState.enabled;
            ClipContentType clipContentType = null;
            // A disabled state is treated like a missing manager, so no event is emitted.
            if (!z2) {
                clipboardManager = null;
            }
            if (clipboardManager != null) {
                ClipDescription primaryClipDescription = clipboardManager.getPrimaryClipDescription();
                if (primaryClipDescription != null) {
                    long timestamp = primaryClipDescription.getTimestamp();
                    // Repeat callbacks for the same clip carry the same timestamp and are skipped;
                    // the new timestamp is stored before the event is built.
                    if (clipboardState.lastTimestamp != timestamp) {
                        clipboardState.lastTimestamp = timestamp;
                        ClipContentType clipContentType2 = ClipContentType.PLAIN_TEXT;
                        String str = ClipConstants.label;
                        // HTML also counts as plain text, so an HTML clip reports both the
                        // plain-text and the HTML type.
                        if (!primaryClipDescription.hasMimeType("text/plain") && !primaryClipDescription.hasMimeType("text/html")) {
                            clipContentType2 = null;
                        }
                        ClipContentType clipContentType3 = ClipContentType.HTML;
                        if (!primaryClipDescription.hasMimeType("text/html")) {
                            clipContentType3 = null;
                        }
                        ClipContentType clipContentType4 = ClipContentType.IMAGE;
                        if (primaryClipDescription.hasMimeType("image/*")) {
                            clipContentType = clipContentType4;
                        }
                        Iterable contentTypes = ArrayOf.of(new ClipContentType[]{clipContentType2, clipContentType3, clipContentType});
                        // sizeOrDefault supplies the initial capacity, with 10 as its fallback
                        // argument.
                        ArrayList arrayList = new ArrayList(IterablesKt.sizeOrDefault(contentTypes, 10));
                        Iterator it = contentTypes.iterator();
                        while (it.hasNext()) {
                            arrayList.add(((ClipContentType) it.next()).mimeType);
                        }
                        // The payload maps contentTypes to the list of mime type strings gathered
                        // from the chosen entries.
                        clipboardModuleBase.emit(MathUtils.mapOf(new Pair("contentTypes", arrayList)), "onClipboardChanged");
                    }
                }
            }
        }
    }
}
