package unnamed

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reports the rectangle of the focused text field inside a view group, together with the id
 * of its nearest scroll-enabled ancestor.
 *
 * The second constructor instead binds a service for the tables of an [ObserverRegistry];
 * both constructors share the fields below.
 */
class FocusRectReporter {

    @JvmField var count = 0               // id sent with every event
    @JvmField var lastRect: Any? = null   // last reported rect, used to skip duplicates

    /**
     * The two constructors store different types in these fields, so each use must cast to the
     * type its own constructor stored.
     */
    @JvmField val name: Any
    @JvmField val source: Any
    @JvmField val executor: Any
    @JvmField val layoutListener: Any
    @JvmField val scrollListener: Any
    @JvmField val focusListener: Any

    @JvmField var target: Any? = null
    @JvmField var pendingCallback: Any? = null
    @JvmField var cleanup: Any? = null
    @JvmField val serviceConnection: Any

    /**
     * Starts tracking focus changes inside [window].
     */
    constructor(window: ViewGroup, id: TrackedView, eventSink: EventSink) {
        name      = window
        source        = id
        executor     = eventSink
        count = TrackerIds.of(id)
        // Starting from this value means a first rect equal to it is never sent.
        lastRect   = FocusRects.initial

        layoutListener = LayoutListener(this, 1)
        serviceConnection = ReporterAction(this, 18)
        scrollListener = ReporterCallback(this)
        focusListener = ReporterFocusListener(this, 0)

        window.viewTreeObserver.addOnGlobalFocusChangeListener(
            focusListener as ViewTreeObserver.OnGlobalFocusChangeListener
        )
    }

    /**
     * Sends [rect] unless it equals the last rect sent.
     */
    fun reportRect(rect: FocusRect) {
        val t = source as TrackedView
        // The check uses equals, so a new object equal to the last rect is still dropped.
        if (rect != lastRect as FocusRect?) {
            lastRect = rect
            EventSinks.dispatch(executor as EventSink, t.id, FocusRectEvent(count, t.id, 0, rect))
        }
    }

    /**
     * Forgets the tracked text field: removes its layout listener, posts the release of its
     * watcher and runs the cleanup callback.
     */
    fun release() {
        // Read the fields, then clear them before acting, so a nested or repeated release finds
        // nothing to undo.
        val ctx     = target as EditText?
        val conn    = pendingCallback as FieldWatcher?
        val unregister = cleanup as LazyModuleFactory?
        target  = null
        pendingCallback      = null
        cleanup  = null
        if (ctx != null) {
            ctx.removeOnLayoutChangeListener(layoutListener as LayoutListener)
        }
        // The watcher is released later on the view's message queue, and only when both a view and
        // a watcher were held.
        if (ctx != null && conn != null) {
            ctx.post(ViewTask(9, ctx, conn))
        }
        unregister?.invoke()
    }

    /**
     * Reports the rectangle of the tracked [EditText] and the id of its nearest
     * scroll-enabled ancestor. No-op if no text field is tracked.
     */
    fun reportFocusedRect() {
        val ctx = target as EditText? ?: return

        // ── Screen offset of the edit view ────────────────────────────────────
        val loc = IntArray(2)
        // Fills loc with the view's top-left corner in screen pixels.
        ctx.getLocationOnScreen(loc)
        val screenX = loc[0]
        val screenY = loc[1]

        // ── Edit-view geometry ────────────────────────────────────────────────
        val ax        = ctx.x.toDp()
        val ay        = ctx.y.toDp()
        // These four hold the width, height, screen x and screen y, in that order, each passed
        // through toDp.
        val paddingTop    = ctx.width.toFloat().toDp()
        val paddingLeft     = ctx.height.toFloat().toDp()
        val paddingRight     = screenX.toFloat().toDp()
        val paddingBottom     = screenY.toFloat().toDp()
        val sequenceId          = ctx.id

        // Walks up the parents to the first one with scrolling enabled; -1 if there is none.
        var view: View? = ctx
        var scrollableId = -1
        // The walk starts at the parent, so the text field itself is never checked.
        while (view != null) {
            view = view.parent as? View
            if (view != null) {
                val scrollEnabled = if (view is ScrollableView) {
                    view.scrollEnabled
                } else {
                    val viewClass = ScrollReflection.viewClass.value
                    if (viewClass != null && viewClass.isInstance(view)) {
                        // Prefer the getter; fall back to the field when it is missing or fails.
                        val method = ScrollReflection.scrollEnabledMethod.value
                        val fromMethod = method?.let {
                            runCatching { it.invoke(view) as Boolean }.getOrNull()
                        }
                        fromMethod ?: run {
                            val field = ScrollReflection.scrollEnabledField.value
                            val fromField = field?.let {
                                runCatching { it.getBoolean(view) }.getOrNull()
                            }
                            // If neither the getter nor the field can be read, the view counts as
                            // not scrollable.
                            fromField ?: false
                        }
                    } else {
                        false
                    }
                }
                // The nearest match wins, so an inner scroller hides any outer ones.
                if (scrollEnabled) {
                    scrollableId = view.id
                    break
                }
            }
        }

        reportRect(FocusRect(
            ax,
            ay,
            paddingTop,
            paddingLeft,
            paddingRight,
            paddingBottom,
            sequenceId,
            scrollableId,
        ))
    }

    /**
     * Binds to the service of [serviceIntent] through the application context and observes
     * the tables of [tableObservers].
     */
    constructor(
        context:      Context,
        name:        String,
        serviceIntent: Intent,
        tableObservers:   ObserverRegistry,
        executor:       Executor,
    ) {
        // count keeps its default 0 in this constructor.
        this.name      = name
        source        = tableObservers
        this.executor     = executor

        val appCtx = context.applicationContext
        // Holding the application context keeps the binding from referencing the caller's context.
        target     = appCtx

        cleanup = ClipboardCleanupFn(this)
        // In this constructor the field holds a flag that starts false.
        layoutListener      = AtomicBoolean(false)
        serviceConnection = ClipboardConnectionCallback(this)
        scrollListener   = InvalidationTask(this, 0)
        focusListener    = InvalidationTask(this, 1)

        // The names are copied once, so tables added to the registry later are not passed to this
        // observer.
        val tableNames = tableObservers.tableIds.keys.toTypedArray()
        lastRect = InvalidationObserver(this, tableNames)

        // BIND_AUTO_CREATE: the system creates the service if it is not running.
        appCtx.bindService(serviceIntent, serviceConnection as ServiceConnection,
            Context.BIND_AUTO_CREATE)
    }
}
