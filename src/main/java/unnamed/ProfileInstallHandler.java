/*
 * Gathers independent callback implementations that share no instance state. removeFromState
 * rebuilds a persistent state without one probe and retries until the store accepts it.
 * traverseNodes walks nodes carrying kind bit 0x10 and resets each ResettableNode it reaches. The
 * remaining methods unwrap ParcelFileDescriptor for media sources, log profile installer result
 * codes, forward hit tests and return fixed event names.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.compose.ui.node.LayoutNode;

import java.io.IOException;

/**
 * Shared implementation of several callback interfaces: removal of a probe
 * from the global state, pointer-input node traversal, media data sources,
 * profile installer result logging and will-appear event names.
 */
public class ProfileInstallHandler
    implements ProbeHandler, EventTypeProvider, EventListener2, EventHandler, EventNameProvider, MeasureTarget, CoroutineContextKey {

    /**
     * Each MapEntry acts as a link: its key points to the previous probe and its value to the
     * next, with UNSET marking the list ends. The loop re-reads StateStore.state on every pass. It
     * stops once gs.i(old, new) returns true. It also stops without calling gs.i when the probe is
     * absent, because persistentState then stays the same object as the snapshot.
     */
    public static final void removeFromState(final WillDisappearProbe probe) {
        e02 gs;
        StoreState oldStateSnapshot;
        PersistentState persistentState;
        do {
            gs = StateStore.state;
            oldStateSnapshot = (StoreState) gs.getValue();
            persistentState = (PersistentState) oldStateSnapshot;

            rn1 persistentMap = persistentState.map;
            final MapEntry entry = (MapEntry) persistentMap.get(probe);

            if (entry != null) {
                Object key = entry.key;
                final Object value = entry.value;

                // Drop the probe's own node from the hash trie.
                final HashTrieNode root = persistentMap.a;
                // A null probe is hashed as 0.
                final HashTrieNode newRoot = root.remove(probe != null ? probe.hashCode() : 0, 0, probe);
                // If removal left the root unchanged, the map is kept. A null root is replaced by
                // the shared rn1.c rather than being wrapped.
                if (root != newRoot) {
                    if (newRoot == null) {
                        persistentMap = rn1.c;
                    } else {
                        persistentMap = new rn1(newRoot, persistentMap.b - 1);
                    }
                }

                // Relink the neighbouring entries around the removed one.
                if (key != EqualityPolicies.UNSET) {
                    final Object key_ = persistentMap.get(key);

                    Zy0.n(key_);
                    persistentMap = persistentMap.a(key, new MapEntry(((MapEntry) key_).key, value));
                }

                if (value != EqualityPolicies.UNSET) {
                    final Object value_ = persistentMap.get(value);

                    Zy0.n(value_);

                    persistentMap = persistentMap.a(value, new MapEntry(key, ((MapEntry) value_).value));
                }
                // Example: for A <-> P <-> B, P's entry is (A, B). A's entry gets B as its value
                // and B's entry gets A as its key. When P was the head (key is UNSET), the new
                // first becomes B. When P was the only entry, first and second both become UNSET.
                final Object first = key != EqualityPolicies.UNSET ? persistentState.first : value;
                // When P was the tail (value is UNSET), key still holds P's predecessor, which
                // becomes the new second.
                if (value != EqualityPolicies.UNSET) {
                    key = persistentState.second;
                }

                persistentState = new PersistentState(first, key, persistentMap);
            }
        } while (oldStateSnapshot != persistentState && 
            !gs.i(oldStateSnapshot, persistentState));
    }

    /**
     * For a JQ node with bit 0x10, the children are scanned from d.b along getChild$ui. With
     * exactly one matching child, the walk continues straight into it. With three matches c1, c2
     * and c3, c1 is pushed to q followed by c2 and c3, and the next cursor comes from GK1.M(q). q
     * is allocated only at the first fan-out. The result is false in every case.
     */
    @Override
    public boolean traverseNodes(ModifierNode node) {
        // Walks the pointer-input (0x10) nodes depth-first, resetting each ResettableNode.
        ModifierNode cursor = node;
        NodeBuffer q = null;
        while (cursor != null) {
            boolean fanOut = false;
            if (cursor instanceof ResettableNode r) {
                r.reset();
            } else if ((cursor.getKindSet$ui() & 0x10) != 0
                && cursor instanceof JQ d) {
                int child = 0;
                for (ModifierNode c = d.b; c != null; c = c.getChild$ui()) {
                    if ((c.getKindSet$ui() & 0x10) != 0) {
                        child++;
                        if (child == 1) {
                            cursor = c;
                        } else {
                            if (q == null) q = new NodeBuffer(new ModifierNode[16]);
                            if (cursor != null) {
                                q.add(cursor);
                                cursor = null;
                            }
                            q.add(c);
                        }
                    }
                }
                // With no matching children, or after a ResettableNode, fanOut stays false, so the
                // next cursor also comes from GK1.M(q).
                if (child == 1) fanOut = true;
            }
            if (!fanOut) cursor = GK1.M(q);
        }
        return false;
    }

    @Override
    public void onReset() {}

    @Override
    public int getKind() {
        // 16 equals the 0x10 kind bit tested in traverseNodes.
        return 16;
    }

    @Override
    public void setDataSource(MediaExtractor mediaExtractor, Object fileDescriptor) throws IOException {
        // The argument must be a ParcelFileDescriptor or the cast throws ClassCastException; an
        // IOException from setDataSource propagates to the caller.
        mediaExtractor.setDataSource(((ParcelFileDescriptor) fileDescriptor).getFileDescriptor());
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onEvent(int diagnosticCode, Object reason) {
        String value;
        // Code 9 and any unlisted code map to an empty string, which is still logged at debug
        // level.
        switch (diagnosticCode) {
            case 1:
                value = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                value = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                value = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                value = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                value = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                value = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                value = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                value = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                value = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                value = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                value = "";
                break;
        }

        // Failures (6, 7, 8) are reported together with their throwable.
        if (diagnosticCode != 6 && diagnosticCode != 7 && diagnosticCode != 8) {
            Log.d("ProfileInstaller", value);
            return;
        }
        // Only codes 6, 7 and 8 reach this call. reason is cast to Throwable, so a non-Throwable
        // reason throws ClassCastException, while null passes the cast.
        io.sentry.android.core.SentryLogcatAdapter.e("ProfileInstaller", value, (Throwable) reason);
    }

    @Override
    public void hitTest(LayoutNode node, long pointerPosition, HitResult hitResult, int depth, boolean isInLayer) {
        // Hit testing is forwarded unchanged to node.C with the same arguments.
        node.C(pointerPosition, hitResult, depth, isInLayer);
    }

    @Override
    public String getEventName() {
        // This is the name used by getEventName; getWillAppearEventName returns the separate name
        // "onWillAppear".
        return "topWillAppear";
    }

    @Override
    public boolean isHitTestable(LayoutNode node) {
        // Every node is reported as hit-testable, regardless of its state.
        return true;
    }

    @Override
    public void setRetrieverDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object fileDescriptor) {
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) fileDescriptor).getFileDescriptor());
    }

    @Override
    public String getWillAppearEventName() {
        return "onWillAppear";
    }

    public boolean isSpannableText(CharSequence charSequence) {
        // A null argument yields false, because instanceof is false for null.
        return charSequence instanceof SpannableText;
    }
}
