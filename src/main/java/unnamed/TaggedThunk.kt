/*
 * Packs many small zero-argument actions into one function class: the constructor stores a kind
 * and a target, and invoke casts the target to the type that kind expects and runs that body.
 * Results are Unit for side effects, or a computed value such as a flag, bytes, a database helper,
 * a file or a view. A target of the wrong type for its kind fails with a ClassCastException when
 * invoke runs. Some kinds serialize on shared locks, such as the file cache and the preference
 * store, so calls from different threads see consistent state.
 */
package unnamed

import android.database.sqlite.SQLiteOpenHelper
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.node.LayoutNode
import com.norrebex.gamebooster.MainActivity
import com.norrebex.gamebooster.R
import java.io.File

// One function object shared by many call sites; kind selects the body that runs on target.
class TaggedThunk : BaseFunction, Invokable {
    val kind: Int
    val target: Any

    /**
     * Kind 22 keeps the source as a BaseFunction and every other kind as a FunctionRef; a source
     * of the other type fails the cast here, at construction.
     */
    constructor(source: Invokable, kind: Int) : super(0) {
        this.kind = kind
        target = when (kind) {
            22 -> source as BaseFunction
            else -> source as FunctionRef
        }
    }

    constructor(target: Any, kind: Int) : super(0) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                ListenerRegistry.release((target as ListenerHolder).listener, null)
                return Unit
            }
            1 -> return Unit
            2 -> {
                val transition = target as SignalRepository
                val current = transition.currentState()
                val postExit = ExitPhase.PostExit
                // True only when both the current and the target state are PostExit; an exit still
                // in progress gives false.
                return current == postExit && transition.targetState.getValue() == postExit
            }
            3 -> {
                (target as StatusHolder).state.getValue()
                return Unit
            }
            4 -> return target as BoundsRect
            5 -> {
                val holder = target as ServiceScopeHolder
                CoroutineLauncher.launch(holder.coroutineScope, null, null, EffectTask(holder, null), 3)
                return Unit
            }
            6 -> {
                val state = target as MutableValue<Any?>
                // Toggles a stored Boolean; a non-Boolean value fails the cast.
                state.setValue(!(state.getValue() as Boolean))
                return Unit
            }
            7 -> return (target as IntRangeSpan).parent.controller.animate()
            8 -> {
                val lock = FileCacheRegistry.lock
                val file = target as File
                // The path is removed under the registry lock, so it cannot race with other code
                // that uses the same lock on activeFiles.
                synchronized(lock) {
                    FileCacheRegistry.activeFiles.remove(file.absolutePath)
                }
                return Unit
            }
            9 -> {
                (target as ObserverNode).invoke()
                return Unit
            }
            10 -> {
                val config = target as DatabaseConfig
                val name = config.name
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a name exists and the flag is on;
                // otherwise config.name, possibly null, is passed unchanged.
                if (name != null && config.useNoBackupDirectory) {
                    // Place the database file in the no-backup directory
                    val file = File(config.context.noBackupFilesDir, name)
                    helper = DatabaseOpenHelper(config.context, file.absolutePath, ReferenceHolder(19), config.callback, config.allowDataLossOnRecovery)
                } else {
                    helper = DatabaseOpenHelper(config.context, config.name, ReferenceHolder(19), config.callback, config.allowDataLossOnRecovery)
                }
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                return helper
            }
            11 -> {
                val provider = target as DatabaseProvider
                var store: PreferenceStore?
                synchronized(DatabaseProvider.lock) {
                    store = DatabaseProvider.instance
                    if (store == null) {
                        store = DatabaseProvider.storeDelegate.getValue(provider.context, StoreProperties.properties[0]) as PreferenceStore
                        DatabaseProvider.instance = store
                    }
                }
                return store
            }
            12 -> return ((target as FunctionRef) as Invokable).invoke()
            13 -> {
                // Repeat the payload until the requested length is filled
                val packet = target as IcmpEchoPacket
                val length = packet.length()
                val bytes = ByteArray(length)
                // Fills the buffer by cycling through the payload; with length 5 and a payload of
                // size 2, indices go 0,1,0,1,0. An empty payload with length above zero throws
                // ArithmeticException from the remainder.
                for (i in 0 until length) {
                    val payload = packet.payload
                    bytes[i] = payload[i % payload.size]
                }
                return bytes
            }
            14 -> return ((target as InputViewHost).view as View).context.getSystemService("input_method") as InputMethodManager
            15 -> {
                val frameSource = target as FrameSource
                val nanoTime = System.nanoTime()
                val elapsed = LongBox()
                val frameInterval = LongBox()
                // The elapsed time and frame interval are read together under the source's lock;
                // at 60 frames per second the interval is 1000000000 / 60 = 16666666 ns, and zero
                // frames per second throws ArithmeticException.
                synchronized(frameSource.lock) {
                    elapsed.value = nanoTime - frameSource.lastFrameTime
                    frameInterval.value = 1000000000L / frameSource.framesPerSecond
                }
                CoroutineLauncher.launch(frameSource.scope, null, null, FrameTickTask(elapsed, frameInterval, frameSource, nanoTime, null), 3)
                return Unit
            }
            16 -> {
                val delegate = (target as LayoutNode).H
                delegate.measurePass.dirty = true
                val lookahead = delegate.lookaheadPass
                // The lookahead pass may be null; only a present one is flagged dirty.
                if (lookahead != null) {
                    lookahead.dirty = true
                }
                return Unit
            }
            17 -> {
                val entry = target as NodeEntry
                // Deactivates the composition only when the entry is no longer active; an active
                // entry or a null composition does nothing.
                if (!(entry.active.getValue() as Boolean)) {
                    val composition = entry.composition
                    composition?.deactivate()
                }
                return Unit
            }
            18 -> {
                val store = (target as ManagedHolder).owner.store as ManagedStore
                // A disposed store is skipped; otherwise entering a second time is rejected before
                // enterComposition runs, and entered is set afterwards.
                if (!store.disposed) {
                    if (store.entered) {
                        Checks.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.enterComposition()
                    store.entered = true
                }
                return Unit
            }
            19 -> return (target as ValueHolder).value
            20 -> return (target as CollectorState2).invoke()
            21 -> {
                val popup = target as PopupState
                val coordinates = PopupState.parentCoordinates(popup)
                // True only when parent coordinates exist and are attached and a popup content
                // size is known.
                return (if (coordinates == null || !coordinates.isAttached()) null else coordinates) != null && popup.getPopupContentSize_bOM6tXw() != null
            }
            22 -> {
                val file = ((target as BaseFunction) as Invokable).invoke() as File
                val name = file.name
                // Only names whose part after the last dot is preferences_pb pass; for example,
                // settings.preferences_pb returns its absolute file and settings.txt throws
                // IllegalStateException.
                if (!StringHelpers.substringAfterLast('.', name, "").equals("preferences_pb")) {
                    val message = Messages.concat(file, "File extension for file: ",
                            " does not match required extension for Preferences file: preferences_pb").toString()
                    throw IllegalStateException(message)
                }
                return file.absoluteFile
            }
            23 -> {
                val dispatch = target as PositionedDispatch
                // pending is cleared before dispatching, and the trace section is closed in
                // finally even if dispatch throws.
                dispatch.pending = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatch.dispatch()
                } finally {
                    Trace.endSection()
                }
                return Unit
            }
            24 -> {
                val holder = target as SqlStatementHolder
                val sql = holder.createSql()
                return (holder.database as SqlDatabase).compileStatement(sql)
            }
            25 -> {
                (target as VisibilityHolder).visible.getValue() as Boolean
                return Unit
            }
            26 -> return View.inflate((target as ViewHostWrapper).activity as MainActivity, R.layout.splash_screen_view, null) as ViewGroup
            27 -> {
                val state = (target as HostProvider).subcomposeState()
                val root = state.root
                val currentHash = ((root.o() as ScopeEntry).marker as MarkerState).version
                // Entries are flagged only when the stored hash differs from the root marker's
                // version.
                if (state.lastHash != currentHash) {
                    // Mark every stored node entry for recomposition
                    val map = state.nodes
                    val values = map.values
                    val metadata = map.metadata
                    // The metadata array is scanned as 64-bit words, each covering 8 value slots
                    // starting at index shl 3.
                    val last = metadata.size - 2
                    if (last >= 0) {
                        var index = 0
                        while (true) {
                            var word = metadata[index]
                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // The count is 8 for every word before last and 7 for the word at
                                // last: at index = last - 1, (-1).inv() ushr 31 gives 0, while at
                                // index = last, (0).inv() ushr 31 gives 1.
                                val count = 8 - ((index - last).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // A slot counts as filled when its low byte is below 128; the
                                    // word shifts right by 8 to expose the next slot's byte.
                                    if ((0xffL and word) < 128L) {
                                        (values[(index shl 3) + slot] as NodeEntry).forceRecompose = true
                                    }
                                    word = word shr 8
                                }
                                // A short count only happens at the last word, so this ends the
                                // scan there.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == last) {
                                break
                            }
                            index++
                        }
                    }
                    if (root.i != null) {
                        if (!root.H.e) {
                            LayoutNode.W(root, false, 7)
                        }
                    } else if (!root.r()) {
                        LayoutNode.Y(root, false, 7)
                    }
                }
                return Unit
            }
            28 -> return BaseInputConnection((target as EditorHost).view, false)
            else -> {
                val painter = target as VectorPainter
                painter.h.setValue(Unit)
                return Unit
            }
        }
    }
}
