/*
 * Keeps a cache index of entries, each an id, a string key and metadata, in an AtomicFile.
 * initialize loads the file into a key-to-entry map and an id-to-key array. add and remove only
 * mark the index dirty, and startInput rewrites the whole file through writeAll when it is dirty.
 * Files of versions 0 to 2 are read, optionally encrypted with the supplied Cipher, while writes
 * are always version 2 with flags 0. The class also renders animation frames, draws a tinted
 * circle, tracks hover, press and drag interactions to launch spring animations, and runs a
 * guarded measure pass, casting its four Object fields to whatever each of these methods needs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.SparseArray;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.AtomicFile;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CacheIndexStorage implements SegmentStore {
    public static final LongValueHolder LONG_HOLDER = new LongValueHolder();
    public Object secretKey;
    public Object cipher;
    public Object atomicFile;
    /**
     * In the index role, add and remove set this flag and a successful writeAll clears it.
     * initialize refuses to run while it is set, and a failed write leaves it set so the next
     * startInput tries again. runMeasurePass uses it as a re-entry guard, and draw uses it to
     * choose clipped drawing.
     */
    public boolean dirty;
    public Object bufferedOutput;

    /**
     * Checksum term for one entry: id * 31 plus the key's hash. Below version 2 it folds the long
     * that ContentHashes.toLong derives from the metadata into 32 bits; from version 2 it adds
     * metadata.hashCode() to hash * 31. Example: id 1 and key hash 10 give 41, and with metadata
     * hash 5 in version 2 the term is 5 + 41 * 31 = 1276. int overflow wraps, and reader and
     * writer must use the same formula for the sums to match.
     */
    public static int hashEntry(final CacheEntry entry, final int version) {
        final int hash = entry.id * 31 + entry.key.hashCode();
        if (version < 2) {
            final long length = ContentHashes.toLong(entry.metadata);
            return hash * 31 + (int) (length ^ length >>> 32);
        }
        return entry.metadata.hashCode() + hash * 31;
    }

    /**
     * Reads one entry in the order writeAll writes it: an int id, a modified-UTF key, then
     * metadata. Files below version 2 hold only a single long, which is wrapped into metadata
     * under "exo_len"; version 2 files hold full metadata, read by EntryDao.
     */
    public static CacheEntry readEntry(final int version, final DataInputStream dataInputStream) throws IOException {
        final int id = dataInputStream.readInt();
        final String key = dataInputStream.readUTF();
        ContentMetadata metadata;
        if (version < 2) {
            final long length = dataInputStream.readLong();
            final KeyValueStore keyValueStore = new KeyValueStore(9);
            keyValueStore.putLong(length, "exo_len");
            metadata = ContentMetadata.FACTORY.createFrom(keyValueStore);
        } else {
            metadata = EntryDao.readMetadata(dataInputStream);
        }
        return new CacheEntry(id, key, metadata);
    }

    /**
     * Hands the frame number and bitmap to the FlagHolder kept in atomicFile. An
     * IllegalStateException from it becomes a false result and is logged only when the logger
     * accepts level 6; other exceptions propagate.
     */
    public boolean renderFrame(final int frame, final Bitmap frameBitmap) {
        try {
            ((FlagHolder) this.atomicFile).setFrameBitmap(frame, frameBitmap);
            return true;
        } catch (IllegalStateException cause) {
            if (FrescoLogger.logger.isLoggable(6)) {
                LogUtils.log(CacheIndexStorage.class.getSimpleName(), 6, "Rendering of frame unsuccessful. Frame number: " + frame, cause);
            }
            return false;
        }
    }

    /**
     * Builds the interaction-tracking form. atomicFile starts as an empty ArrayList, which
     * updateCurrentItem uses as its stack of active interactions, and cipher is the Invokable it
     * calls for AnimationSpecs.
     */
    public CacheIndexStorage(final boolean dirty, final Invokable cipher) {
        this.dirty = dirty;
        this.cipher = cipher;
        this.secretKey = CompositionKeys.createKey(0.0F);
        this.atomicFile = new ArrayList<>();
    }

    public CacheIndexStorage(final CipherProvider cipherProvider, final Format secretKey, final TimestampAdjuster atomicFile, final BufferedOutputFactory bufferedOutput, final boolean dirty) {
        this.cipher = cipherProvider;
        this.secretKey = secretKey;
        this.atomicFile = atomicFile;
        this.bufferedOutput = bufferedOutput;
        this.dirty = dirty;
    }

    /**
     * Leaves every field null and dirty false, so the index methods need atomicFile, and for
     * encrypted files cipher and secretKey, assigned before use.
     */
    public CacheIndexStorage() {}

    /**
     * The entry itself is not touched here. The caller's map carries the change, and the flag
     * makes the next startInput write it out.
     */
    @Override
    public void remove(final CacheEntry cacheEntry, final boolean flag) {
        this.dirty = true;
    }

    /**
     * Like remove, only records that the file no longer matches the caller's map.
     */
    @Override
    public void add(final CacheEntry cacheEntry) {
        this.dirty = true;
    }

    @Override
    public boolean isEmpty() {
        return ((AtomicFile) this.atomicFile).exists();
    }

    /**
     * Fills map (key to entry) and array (id to key) from the file. A missing file returns at once
     * with both untouched. Any failure (an unknown version, an encrypted file with no cipher, an
     * IOException, a checksum mismatch or trailing bytes) clears both collections and deletes the
     * file.
     */
    @Override
    public void initialize(final HashMap map, final SparseArray array) {
        // Throws IllegalStateException if entries were added or removed since the last successful
        // write.
        Assertions.checkState(!this.dirty);
        final Cipher cipher = (Cipher) this.cipher;
        final AtomicFile atomicFile = (AtomicFile) this.atomicFile;
        if (!atomicFile.exists()) {
            return;
        }
        DataInputStream in = null;
        boolean loaded = false;
        try {
            // The buffered stream is kept separately because an encrypted body must be read
            // through a CipherInputStream over it, after the IV has been read in the clear.
            final BufferedInputStream bufferedIn = new BufferedInputStream(atomicFile.openRead());
            in = new DataInputStream(bufferedIn);
            final int version = in.readInt();
            // Any other version leaves loaded false, so the file is deleted below.
            if (version >= 0 && version <= 2) {
                boolean readable = true;
                // Bit 0 of the flags word marks an encrypted body; without a cipher such a file
                // cannot be read and is discarded.
                if ((in.readInt() & 0x1) != 0x0) {
                    if (cipher == null) {
                        readable = false;
                    } else {
                        // A 16-byte IV follows the flags word in encrypted files.
                        final byte[] iv = new byte[16];
                        in.readFully(iv);
                        final IvParameterSpec algorithmParameterSpec = new IvParameterSpec(iv);
                        try {
                            // Mode 2 is Cipher.DECRYPT_MODE. Key or IV errors become an
                            // IllegalStateException, which escapes the IOException handler, so the
                            // file is closed but not deleted.
                            cipher.init(2, Util.castNonNull((SecretKeySpec) this.secretKey), algorithmParameterSpec);
                        } catch (InvalidKeyException | InvalidAlgorithmParameterException ex) {
                            throw new IllegalStateException(ex);
                        }
                        in = new DataInputStream(new CipherInputStream(bufferedIn, cipher));
                    }
                }
                if (readable) {
                    // Entries follow their count. A repeated key or id overwrites the earlier
                    // entry in map or array, while its hash still counts toward the sum.
                    final int count = in.readInt();
                    int hashSum = 0;
                    for (int i = 0; i < count; ++i) {
                        final CacheEntry entry = readEntry(version, in);
                        final String key = entry.key;
                        map.put(key, entry);
                        array.put(entry.id, key);
                        hashSum += hashEntry(entry, version);
                    }
                    final int storedHash = in.readInt();
                    final boolean atEnd = in.read() == -1;
                    // The index is only trusted if the checksum matches and nothing trails it
                    loaded = storedHash == hashSum && atEnd;
                }
            }
        } catch (IOException ex) {
            // A truncated or unreadable file counts as not loaded, whatever was read before the
            // error.
            loaded = false;
        } finally {
            if (in != null) {
                Util.closeQuietly(in);
            }
        }
        if (loaded) {
            return;
        }
        // Clears partial results so a half-read index never stays in memory, then deletes the file
        // so the next write starts from nothing.
        map.clear();
        array.clear();
        atomicFile.delete();
    }

    /**
     * Draws a circle of the given radius, colored by ColorValues.withAlpha with the alpha read
     * from the FloatProvider in secretKey. Nothing is drawn when that alpha is 0 or below. When
     * dirty is set, the circle is clipped to the area from (0, 0) to the draw size; otherwise it
     * is drawn unclipped.
     */
    public void draw(DrawScopeHolder scope, float radius, long color) {
        final DrawParams params = scope.params;
        final float alpha = ((Number) ((FloatProvider) this.secretKey).getValue()).floatValue();
        if (alpha > 0.0F) {
            final long tintedColor = ColorValues.withAlpha(alpha, color);
            if (this.dirty) {
                final float width = PackedVector.getX(params.getSize());
                final float height = PackedVector.getY(params.getSize());
                final CanvasContext drawContext = params.drawContext;
                // Saved before the canvas save so the finally block can restore both the canvas
                // state and the size even if clipping or drawing throws.
                final long previousSize = drawContext.getSize();
                drawContext.getCanvas().save();
                try {
                    ((CanvasContext) ((LayerHolder) drawContext.delegate).delegate).getCanvas().clipRect(0.0F, 0.0F, width, height, 1);
                    ShapeDrawing.drawCircle(scope, tintedColor, radius, 0L, 0, 124);
                } finally {
                    drawContext.getCanvas().restore();
                    drawContext.setSize(previousSize);
                }
                return;
            }
            ShapeDrawing.drawCircle(scope, tintedColor, radius, 0L, 0, 124);
        }
    }

    /**
     * Keeps a stack of active interactions in atomicFile. Enter, press and drag-start events are
     * pushed, and exit, release, stop and end events remove the start event they carry; any other
     * event returns without change. When the top of the stack differs from the one last acted on
     * (bufferedOutput), a coroutine animates toward the new state. Example: a press, then a hover
     * enter, leaves the hover on top, so the target is enterDistance; a hover exit then leaves the
     * press on top, so the target becomes exitDistance with the 45 spring.
     */
    public void updateCurrentItem(final InputEvent inputEvent, final CoroutineScope scope) {
        final ArrayList list = (ArrayList) this.atomicFile;
        if (inputEvent instanceof HoverEnterEvent) {
            list.add(inputEvent);
        } else if (inputEvent instanceof HoverExitEvent) {
            list.remove(((HoverExitEvent) inputEvent).event);
        } else if (inputEvent instanceof PressEvent) {
            list.add(inputEvent);
        } else if (inputEvent instanceof ReleaseEvent) {
            list.remove(((ReleaseEvent) inputEvent).event);
        } else if (inputEvent instanceof DragStartEvent) {
            list.add(inputEvent);
        } else if (inputEvent instanceof DragStopEvent) {
            list.remove(((DragStopEvent) inputEvent).event);
        } else {
            if (!(inputEvent instanceof DragEndEvent)) {
                return;
            }
            list.remove(((DragEndEvent) inputEvent).event);
        }
        // The newest remaining interaction decides the target. The else branch below handles the
        // case where it is null.
        final InputEvent inputEvent2 = (InputEvent) ListUtils.last(list);
        if (!SharedHelpers.objectsEqual((InputEvent) this.bufferedOutput, inputEvent2)) {
            if (inputEvent2 != null) {
                final AnimationSpecs animationSpecs = (AnimationSpecs) ((Invokable) this.cipher).invoke();
                final boolean hovered = inputEvent2 instanceof HoverEnterEvent;
                float n;
                // Hover enter targets enterDistance, press exitDistance and drag start
                // defaultDistance; any other event type on top targets 0.
                if (hovered) {
                    n = animationSpecs.enterDistance;
                } else if (inputEvent2 instanceof PressEvent) {
                    n = animationSpecs.exitDistance;
                } else if (inputEvent2 instanceof DragStartEvent) {
                    n = animationSpecs.defaultDistance;
                } else {
                    n = 0.0F;
                }
                // Hover keeps the default spring, while press and drag start both use
                // SpringSpec(45, Easings.DEFAULT, 2).
                SpringSpec springSpec = SpringDefaults.defaultSpec;
                if (!hovered) {
                    if (inputEvent2 instanceof PressEvent) {
                        springSpec = new SpringSpec(45, Easings.DEFAULT, 2);
                    } else if (inputEvent2 instanceof DragStartEvent) {
                        springSpec = new SpringSpec(45, Easings.DEFAULT, 2);
                    }
                }
                CoroutineLaunchers.launch(scope, null, null, new SetValueCoroutine(this, n, springSpec, null), 3);
            } else {
                final InputEvent inputEvent3 = (InputEvent) this.bufferedOutput;
                final SpringSpec defaultSpec = SpringDefaults.defaultSpec;
                SpringSpec defaultSpec2;
                // When nothing is left, only a previous drag start, and not a hover enter or
                // press, gets the slower 150 spring for the reset.
                if (!(inputEvent3 instanceof HoverEnterEvent) && !(inputEvent3 instanceof PressEvent) && inputEvent3 instanceof DragStartEvent) {
                    defaultSpec2 = new SpringSpec(150, Easings.DEFAULT, 2);
                } else {
                    defaultSpec2 = defaultSpec;
                }
                CoroutineLaunchers.launch(scope, null, null, new ClearValueCoroutine(this, defaultSpec2, null), 3);
            }
            // Recorded so that further events leaving the same interaction on top launch nothing
            // new.
            this.bufferedOutput = inputEvent2;
        }
    }

    /**
     * Runs one measure-and-layout through the MeasureRunner in atomicFile, passes each selected
     * item to the LayoutNode in cipher and the LayoutPassHelper in secretKey, and returns three
     * flag bits. Example: shouldRemeasure true, no pending offset and one visible item give 1 | 0
     * | 4 = 5.
     */
    public int runMeasurePass(final ValueCallback event, final AndroidComposeView view, final boolean keepLayoutConstraint) {
        final LayoutPassHelper layoutHelper = (LayoutPassHelper) this.secretKey;
        final HitResult hitTestResult = (HitResult) this.bufferedOutput;
        if (this.dirty) {
            // A nested call during a pass returns 0, with all bits clear.
            return 0;
        }
        try {
            this.dirty = true;
            final MeasureResult measureResult = ((MeasureRunner) this.atomicFile).measureAndLayout(event, view);
            final NodeList itemPropertiesList = (NodeList) measureResult.items;
            final int size = itemPropertiesList.size();
            // Stays true only if no item needs measuring or is skipped. In that case every item is
            // processed below; otherwise only the items TextUtils2.needsUpdate picks.
            boolean needRemeasure = true;
            for (int n = 0; n < size; ++n) {
                final SampleCandidate itemProperties = (SampleCandidate) itemPropertiesList.get(n);
                if (itemProperties.needsMeasure || itemProperties.isSkipped) {
                    needRemeasure = false;
                    break;
                }
            }
            final int size1 = itemPropertiesList.size();
            for (int n = 0; n < size1; ++n) {
                final SampleCandidate itemProperties2 = (SampleCandidate) itemPropertiesList.get(n);
                if (needRemeasure || TextUtils2.needsUpdate(itemProperties2)) {
                    ((LayoutNode) this.cipher).C(itemProperties2.child, (HitResult) this.bufferedOutput, itemProperties2.index, true);
                    // hitTestResult is the same object as bufferedOutput, read at entry. It is
                    // cleared after each item so one item's hits are never handed over with the
                    // next.
                    if (!hitTestResult.children.isEmpty()) {
                        layoutHelper.processNode(itemProperties2.node, hitTestResult, TextUtils2.needsUpdate(itemProperties2));
                        hitTestResult.clear();
                    }
                }
            }
            final boolean layout = layoutHelper.shouldRemeasure(measureResult, keepLayoutConstraint);
            boolean lookaheadLayoutPending = false;
            // The offset check runs only for an incomplete result: any visible item whose offset
            // is not 0L sets bit 1.
            if (!measureResult.isComplete) {
                final int size2 = itemPropertiesList.size();
                for (int n = 0; n < size2; ++n) {
                    final SampleCandidate itemProperties3 = (SampleCandidate) itemPropertiesList.get(n);
                    if (!PackedOffset.isEqualTo(TextUtils2.getOffset(itemProperties3, true), 0L) && itemProperties3.isVisible()) {
                        lookaheadLayoutPending = true;
                        break;
                    }
                }
            }
            final int size3 = itemPropertiesList.size();
            boolean renderInLayer = false;
            for (int n = 0; n < size3; ++n) {
                if (((SampleCandidate) itemPropertiesList.get(n)).isVisible()) {
                    renderInLayer = true;
                    break;
                }
            }
            // Bit 0: remeasure result, bit 1: pending offset change, bit 2: any visible item
            return (layout ? 1 : 0) | (lookaheadLayoutPending ? 1 : 0) << 1 | (renderInLayer ? 1 : 0) << 2;
        } finally {
            // Resetting in finally releases the guard even when measuring throws.
            this.dirty = false;
        }
    }

    @Override
    public void delete() {
        ((AtomicFile) this.atomicFile).delete();
    }

    @Override
    public void seek(final long n) {
    }

    /**
     * Does nothing unless add or remove ran since the last load or write.
     */
    @Override
    public void startInput(final HashMap map) throws IOException {
        if (!this.dirty) {
            return;
        }
        this.writeAll(map);
    }

    /**
     * Rewrites the whole index as version 2 with flags 0: the count, each entry as id, key and
     * metadata, then the int sum of their hashes. endWrite commits the file. On any error the
     * stream is closed quietly, the error is rethrown and dirty stays set.
     */
    @Override
    public void writeAll(final HashMap map) throws IOException {
        final AtomicFile atomicFile = (AtomicFile) this.atomicFile;
        DataOutputStream output = null;
        try {
            final OutputStream stream = atomicFile.startWrite();
            final ReusableBufferedOutput bufferedOutput = (ReusableBufferedOutput) this.bufferedOutput;
            // The first write creates the buffer; later writes reuse it by pointing it at the new
            // file stream.
            if (bufferedOutput == null) {
                this.bufferedOutput = new ReusableBufferedOutput(stream);
            } else {
                bufferedOutput.setStream(stream);
            }
            output = new DataOutputStream((ReusableBufferedOutput) this.bufferedOutput);
            // Format version 2, no flags
            output.writeInt(2);
            output.writeInt(0);
            output.writeInt(map.size());
            final Iterator iterator = map.values().iterator();
            int n = 0;
            while (iterator.hasNext()) {
                final CacheEntry cacheEntry = (CacheEntry) iterator.next();
                output.writeInt(cacheEntry.id);
                output.writeUTF(cacheEntry.key);
                EntryDao.writeMetadata(cacheEntry.metadata, output);
                // A sum does not depend on order, so the checksum matches on read whatever order
                // the HashMap iterates in.
                n += hashEntry(cacheEntry, 2);
            }
            output.writeInt(n);
            // AtomicFile.endWrite finishes the write, so readers see either the old file or the
            // complete new one.
            atomicFile.endWrite(output);
        } catch (Throwable e) {
            Util.closeQuietly(output);
            throw e;
        }
        Util.closeQuietly(null);
        // Cleared only after a successful commit, so a failed write is retried by the next
        // startInput.
        this.dirty = false;
    }
}
