/*
 * Holds three untyped slots, first, second and third, whose meaning is fixed by the integer kind
 * that each constructor sets. One instance can be a crypto callback result holder, a
 * styled-attribute reader, a single-thread task queue, a per-thread value store, an RTP packet
 * parser, a tab bar styler or a provider or factory. Most methods cast the slots straight back to
 * the types their own constructor stored and never check kind, so calling a method on an instance
 * built by a different constructor throws ClassCastException or reads the wrong value. Only get(),
 * executeNext() and toString() branch on kind.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.norrebex.gamebooster.R
import com.oblador.keychain.exceptions.CryptoFailedException
import com.bradania.android.sdk.Public.PayloadType
import com.bradania.android.sdk.VoIP.Rtp.RealtimeTransportProtocol.RtpException

import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Provider

class MultiHolder2 : CryptoResultCallback, LazyProvider, ObjectProvider, InstanceFactory {

    /**
     * Fixed at construction. Only get(), executeNext() and toString() read it to choose how the
     * slots are interpreted.
     */
    val kind: Int

    /**
     * The layout depends on kind. For kind 14, first is the 12-byte RTP header, second is the CSRC
     * bytes (null when the count is 0) and third is the trailing bytes (null when there are none).
     */
    var first: Any? = null

    var second: Any? = null

    var third: Any? = null

    companion object {
        @JvmField
        var instance: MultiHolder2? = null

        /**
         * Resolves attrs against the styleable array, applying the default style attribute and
         * default style resource, and wraps the resulting TypedArray as a kind 7 holder. The array
         * stays in second, so the caller must call recycle() once it has finished reading.
         */
        @JvmStatic
        fun obtain(defStyleAttr: Int, defStyleRes: Int, obtainContext: Context,
                   attrs: AttributeSet?,
                   declareStyleableAttrList: IntArray): MultiHolder2 {
            val typedArray = obtainContext.obtainStyledAttributes(attrs, declareStyleableAttrList, defStyleAttr, defStyleRes)
            return MultiHolder2(obtainContext, typedArray)
        }
    }

    /**
     * Sets only kind and leaves all three slots null. The crypto callbacks fill them later:
     * onEncrypt fills second and third, and onDecrypt fills first and third.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Stores the three values as given under the caller's kind, with no checks.
     */
    constructor(mFragment: Any?, mFragments: Any?, mNewFragmentIndex: Any?, kind: Int) {
        this.kind = kind
        this.first = mFragment
        this.second = mFragments
        this.third = mNewFragmentIndex
    }

    /**
     * Kind 17 keeps the activity in first and its WindowManager in second. third stays null until
     * a loading panel view is stored there, and hideLoading() returns early while it is null.
     */
    constructor(activity: Activity) {
        kind = 17
        first = activity
        second = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        third = null
    }

    /**
     * Kind 6 is used by applyTabBarAppearance() and updateMenuItem(). first is the menu host,
     * second holds one TabScreenHolder per tab, and third wraps the screen context with the
     * navigation view.
     */
    constructor(
        mStateKeeper: ScreenContext,
        itemContentView: NavigationHost,
        menuStateKeeperList: ArrayList<TabScreenHolder>
    ) {
        kind = 6
        first = itemContentView
        second = menuStateKeeperList
        third = ViewHostWrapper(mStateKeeper, itemContentView)
    }

    /**
     * Kind 4 is used by postDispatch(). third holds the last posted DispatchTask and starts out
     * null.
     */
    constructor(stubValue: LifecycleSource) {
        kind = 4
        first = LifecycleTracker(stubValue, true)
        second = Handler()
    }

    /**
     * action becomes kind. Any value other than 11, 13, 15 or 16 falls into the per-thread value
     * layout that set() and kind 5 of get() use.
     */
    constructor(action: Int) {
        kind = action
        when (action) {
            11 -> {
                first = WeakHashMap<Any, Any>()
                second = WeakHashMap<Any, Any>()
                third = WeakHashMap<Any, Any>()
            }

            13 -> {
                // Both slots refer to the same immutable empty list.
                first = Collections.emptyList<Any>()
                second = first
            }

            15 -> {
                second = ArrayDeque<BaseAsyncTask>()
                third = null
                val workQueue: BlockingQueue<Runnable> = LinkedBlockingQueue<Runnable>()
                // With one core thread, one maximum thread and an unbounded queue, tasks handed to
                // this executor run one at a time in submission order. second is the pending queue
                // that executeNext() drains.
                first = ThreadPoolExecutor(1, 1, 1.toLong(), TimeUnit.SECONDS, workQueue)
            }

            16 -> {
                second = ArrayDeque<SerialAsyncTask>()
                third = null

                val workQueue: BlockingQueue<Runnable> = LinkedBlockingQueue<Runnable>()
                first = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, workQueue)
            }

            else -> {
                // first holds the thread-id map behind an AtomicReference so that get() can read
                // it without a lock. second is the lock object that set() synchronizes on.
                first = AtomicReference<Any?>(ThreadMapDefaults.emptyMap)
                second = Any()
            }
        }
    }

    @Throws(RtpException::class)
    constructor(packetBuffer: ByteArray?) {
        kind = 14
        // Anything shorter than 12 bytes cannot hold the fixed RTP header.
        if (packetBuffer == null || packetBuffer.size < 12)
            throw RtpException()

        try {
            // build the RTP header
            var bufferIndex = 0

            // Get the header
            val header = ByteArray(12)
            System.arraycopy(packetBuffer, bufferIndex, header, 0, header.size)
            first = header
            bufferIndex += header.size

            // Get the CSRC identifiers if the CSRC count>0
            val csrcCount = header[0].toInt() and 0x0000000F
            if (csrcCount > 0) {
                val csrcIdentifiers = ByteArray(4 * csrcCount)
                second = csrcIdentifiers
                // If the packet is shorter than 12 + 4 × count bytes, this copy throws, and the
                // catch below turns that into RtpException.
                System.arraycopy(packetBuffer, bufferIndex, csrcIdentifiers, 0, csrcIdentifiers.size)
                bufferIndex += csrcIdentifiers.size
            }

            // Keep the bytes that follow the header and the CSRC identifiers
            if (packetBuffer.size > bufferIndex) {
                val remainingBytes = ByteArray(packetBuffer.size - bufferIndex)
                third = remainingBytes
                System.arraycopy(packetBuffer, bufferIndex, remainingBytes, 0, remainingBytes.size)
            }
        } catch (e: Exception) {
            // Every failure while splitting the packet is reported as a plain RtpException,
            // without the original cause attached.
            throw RtpException()
        }
    }

    /**
     * Kind 7 pairs the context used for resource loading with the TypedArray that the getters
     * read.
     */
    constructor(context: Context, typedArray: TypedArray) {
        kind = 7
        first = context
        second = typedArray
    }

    /**
     * Kind 9 keeps the context and LocationManager, with a new Deadline in third.
     */
    constructor(context: Context, locationManager: LocationManager) {
        kind = 9
        third = Deadline()
        first = context
        second = locationManager
    }

    /**
     * Kind 12 keeps the ExecutorRef, the per-parameter lists and the reflected Method together.
     */
    constructor(argumentRange: ExecutorRef, parameterLists: Array<List<*>?>, method: Method) {
        this.kind = 12
        this.first = argumentRange
        this.second = parameterLists
        this.third = method
    }

    /**
     * third snapshots the state's value at construction, and hasChanged() later compares against
     * this snapshot. second links to an optional parent holder.
     */
    constructor(state: ValueState, parent: MultiHolder2?) {
        this.kind = 10
        this.first = state
        this.second = parent
        this.third = state.getValue()
    }

    /**
     * The decrypt result goes to first and the error to third. The encrypt result lives in second,
     * so the two results do not overwrite each other, but they share the error slot.
     */
    override fun onDecrypt(result: DecryptedData?, error: Throwable?) {
        first = result
        third = error
    }

    /**
     * Records a failure instead of asking for user interaction: first is cleared, and getError()
     * then returns the CryptoFailedException.
     */
    override fun onAccessRequired(request: CryptoRequest?) {
        val error = CryptoFailedException("Non-interactive decryption mode.")
        first = null
        third = error
    }

    override fun getDecryptionResult(): DecryptedData? {
        return first as DecryptedData?
    }

    /**
     * Takes the next queued task into third and starts it on the single-thread executor. If the
     * queue is empty, poll() returns null and third becomes null. Kind 15 treats the queue as
     * BaseAsyncTask, and every other kind treats it as SerialAsyncTask.
     */
    fun executeNext() {
        when (kind) {
            15 -> {
                third = (second as ArrayDeque<BaseAsyncTask>).poll()
                if (third != null)
                    (third as BaseAsyncTask).executeOnExecutor(first as ThreadPoolExecutor)
            }

            else -> {
                third = (second as ArrayDeque<SerialAsyncTask>).poll()
                if (third != null)
                    (third as SerialAsyncTask).executeOnExecutor(first as ThreadPoolExecutor)
            }
        }
    }

    override fun getEncryptionResult(): EncryptedData? {
        return second as EncryptedData?
    }

    /**
     * Prefers a color state list loaded from the attribute's resource id through
     * CoroutineContextUtils. It falls back to the TypedArray's own value when the attribute is
     * missing, when the id is 0 (for example, an inline color), or when the loader returns null.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val colorStateList = CoroutineContextUtils.loadColorStateList(resourceId, first as Context)
                if (colorStateList != null) return colorStateList
            }
        }
        return typedArray.getColorStateList(index)
    }

    override fun onEncrypt(
        result: EncryptedData?,
        error: Throwable?
    ) {
        second = result
        third = error
    }

    override fun getError(): Throwable? {
        return third as Throwable?
    }

    /**
     * Kind 2 builds a ContextService from three providers, and kind 5 reads the calling thread's
     * stored value. Every other kind builds a CompositeService from the three provider slots plus
     * a fresh EnumLabel and IndexedProvider(9).
     */
    override fun get(): Any? {
        return when (this.kind) {
            2 -> {
                val context = (this.first as Provider<Context>).get() as Context
                val serviceConfig = (this.second as Provider<ServiceConfig>).get() as ServiceConfig
                val serviceStore = (this.third as IndexedProvider).get() as ServiceStore
                ContextService(context, serviceConfig, serviceStore)
            }

            5 -> {
                val context = CoroutineContexts.currentThreadId()
                // The main thread's value is kept directly in third, so reads on it skip the map
                // lookup.
                if (context == MainThreadInfo.threadId)
                    third
                else {
                    val threadMap = (this.first as AtomicReference<LongSparseArray2>).get()
                    val index = threadMap.indexOfKey(context)
                    // A thread that has never called set() gets null.
                    if (index >= 0) threadMap.values[index] else null
                }
            }

            else -> {
                val context = EnumLabel()
                val indexedProvider = IndexedProvider(
                    9
                )
                val inner = (first as SseParser).get() as ParserInstance
                val holderInstance = (second as HolderWrapper).get() as HolderInstance
                val flowHolder = (third as UrlPolicy).get() as FlowHolder
                CompositeService(
                    context,
                    indexedProvider,
                    inner,
                    holderInstance,
                    flowHolder
                )
            }
        }
    }

    /**
     * Unlike getColorStateList(), the loader's result is returned even when it is null. The
     * TypedArray's own drawable is used only when the attribute is missing or its resource id is
     * 0.
     */
    fun getDrawable(index: Int): Drawable? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) return Assertions2.loadDrawable(
                resourceId,
                first as Context
            )
        }
        return typedArray.getDrawable(index)
    }

    /**
     * Returns null instead of falling back to the TypedArray. The drawable manager is locked for
     * the duration of the lookup.
     */
    fun getDrawableIfKnown(index: Int): Drawable? {
        if ((second as TypedArray).hasValue(index)) {
            val resourceId = (second as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val drawableManager = DrawableManager.get()
                val context = first as Context
                synchronized(drawableManager) {
                    return drawableManager.resourceManager.getDrawable(context, resourceId, true)
                }
            }
        }
        return null
    }

    /**
     * A single TypedValue is created lazily in third and reused as scratch space on every later
     * call. A resource id of 0 or a restricted context yields null.
     */
    fun getFont(index: Int, style: Int, callback: FontCallback?): Typeface? {
        val resourceId = (second as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            if (third == null) third = TypedValue()
            val context = first as Context
            if (!context.isRestricted) {
                return FontLoader.loadFont(
                    context,
                    resourceId,
                    third as TypedValue,
                    style,
                    callback,
                    true,
                    false
                )
            }
        }
        return null
    }

    fun findSearchEditText(): EditText? {
        // Returns null when the view with that id is missing or is not an EditText.
        val viewById = (first as SearchViewHost).findViewById<View>(R.id.search_src_text)
        return if (viewById is EditText) viewById else null
    }

    fun getTimestamp(): Long {
        val header = first as ByteArray
        // Positions 4 to 7 of the fixed RTP header hold the 32-bit timestamp, which is read in
        // network (big-endian) byte order.
        return ByteUtils.readBigEndian(4, header, 7)
    }

    /**
     * Returns false only when the state's current value is still the same object (by reference) as
     * the snapshot in third and no holder up the parent chain reports a change. The check recurses
     * through parents, so a change in any ancestor makes every descendant return true.
     */
    fun hasChanged(): Boolean {
        if ((first as FutureResult).getValue() === third) {
            val parent = second as MultiHolder2?
            if (parent == null || !parent.hasChanged()
            ) {
                return false
            }
        }
        return true
    }

    /**
     * The previously posted task is run directly before it is replaced, so its event is handled
     * before the new one. The new task is then posted at the front of the handler's queue, ahead
     * of already pending messages.
     */
    fun postDispatch(event: EventType) {
        val previous = third as DispatchTask?
        previous?.run()

        val task = DispatchTask((first as LifecycleTracker), event)
        third = task
        (second as Handler).postAtFrontOfQueue(task)
    }

    /**
     * Frees the TypedArray in second. The attribute getters must not be called after this.
     */
    fun recycle() {
        (second as TypedArray).recycle()
    }

    /**
     * Main-thread writes go to third without locking. Other threads update the id-keyed map while
     * holding the lock in second. An existing key is overwritten in place; otherwise the map
     * returned by put() replaces the one in the AtomicReference.
     */
    fun set(value: Any?) {
        val threadId = CoroutineContexts.currentThreadId()
        if (threadId == MainThreadInfo.threadId) {
            third = value
        } else {
            synchronized(second as Any) {
                val threadMap = (first as AtomicReference<LongSparseArray2>).get()
                val index = threadMap.indexOfKey(threadId)
                if (index >= 0) {
                    threadMap.values[index] = value
                } else {
                    (first as AtomicReference<LongSparseArray2>).set(threadMap.put(threadId, value))
                }
            }
        }
    }

    /**
     * Removes the invokable in third from the list stored under the key in second. The list is
     * written back to the scope only if entries remain.
     */
    fun removeEntry() {
        val scope = first as ReadObserverScope
        val key = second as String
        val list = scope.lookup(key) as MutableList<Any?>?
        list?.remove(third as Invokable?)
        if (list != null && !list.isEmpty()) {
            scope.store(key, list)
        }
    }

    fun updateMenuItem(menuHandler: MenuItem, mnScreen: TabsScreen) {
        val mViewHostWrapper = third as ViewHostWrapper

        // Update title and icon (if changed)
        if (menuHandler.title != mnScreen.tabTitle)
            menuHandler.title = mnScreen.tabTitle

        if (menuHandler.icon != mnScreen.icon)
            menuHandler.setIcon(mnScreen.icon)

        val mItemContent = mViewHostWrapper.navigationView as NavigationHost
        val mMenu = mItemContent.getMenu()
        val tabBar = mItemContent.menuView

        // Stays -1, which is View.NO_ID, when the item is not found in the menu.
        var itemId = -1

        // The item's position in this iteration becomes the key used for its badge in
        // badgeDrawables.
        val menuIterator: Iterator<*> = MenuItemIterator(mMenu, 2)
        for ((i, levelView) in menuIterator.withIndex()) {
            if (menuHandler.equals(levelView)) {
                itemId = i
                break
            }
        }

        val badgeValue = mnScreen.badgeValue
        // A null badge value hides any existing badge, both in the drawable and in its saved
        // state.
        if (badgeValue == null) {
            val badgeDrawable = tabBar.badgeDrawables.get(itemId) as BadgeDrawable?
            if (badgeDrawable != null) {
                val e = badgeDrawable.state
                e.overridingState.visible = false
                e.currentState.visible = false
                badgeDrawable.setVisible(
                    false,  /* restart= */
                    false
                )
            }
        } else {
            val number = SortingHelper.toIntOrNull(badgeValue)

            val previousLpListLen = itemId

            // Reached when the menu item was not found. Creating a badge needs a real position.
            if (itemId == View.NO_ID) {
                throw IllegalArgumentException("$previousLpListLen is not a valid view id")
            }
            var badgeDrawable = tabBar.badgeDrawables.get(itemId) as BadgeDrawable?
            if (badgeDrawable == null) {
                badgeDrawable = BadgeDrawable(tabBar.getContext(), null)
                tabBar.badgeDrawables.put(itemId, badgeDrawable)
            }

            val badgeState = badgeDrawable.state

            if (itemId == View.NO_ID) {
                throw IllegalArgumentException("$itemId is not a valid view id")
            }

            val mMenuItems = tabBar.itemViews
            val menuItemView =
                mMenuItems?.filterIsInstance<TabItemView>()?.find { it.id == itemId }

            if (menuItemView != null) {
                menuItemView.setBadge(badgeDrawable)
            }

            badgeState.overridingState.visible = true
            badgeState.currentState.visible = true
            badgeDrawable.setVisible(
                true,  /* restart= */
                false
            )

            // Text and number are both cleared first, so that only the kind set below stays
            // visible.
            if (badgeState.hasText()) {
                badgeState.overridingState.text = null
                badgeState.currentState.text = null
                badgeDrawable.onContentUpdated()
            }

            // -1 marks "no number" in both the overriding state and the current state.
            if (badgeState.currentState.number != -1) {
                badgeState.overridingState.number = -1
                badgeState.currentState.number = -1
                if (!badgeState.hasText()) {
                    badgeDrawable.onContentUpdated()
                }
            }

            // Numeric values are clamped to at least 0; for example, "-3" shows 0 and "7" shows 7.
            // A non-numeric, non-empty value is shown as text. An empty string leaves both text
            // and number cleared.
            if (number != null) {
                val bateVal = Math.max(0, number)

                if (badgeState.currentState.number != bateVal) {
                    badgeState.overridingState.number = bateVal
                    badgeState.currentState.number = bateVal

                    if (!badgeState.hasText()) {
                        badgeDrawable.onContentUpdated()
                    }
                }
            } else if (badgeValue != "" && !TextUtils.equals(
                    badgeState.currentState.text,
                    badgeValue
                )
            ) {
                badgeState.overridingState.text = badgeValue
                badgeState.currentState.text = badgeValue
                badgeDrawable.onContentUpdated()
            }

            // An explicit screen color wins. Otherwise the theme's colorOnError is used, and the
            // drawable is updated only when the color actually differs.
            val textColor =
                mnScreen.tabBarItemBadgeTextColor ?: mViewHostWrapper.resolveColor(R.attr.colorOnError)
            if (badgeDrawable.textHelper.textPaint.color != textColor) {
                badgeState.overridingState.badgeTextColor = textColor
                badgeState.currentState.badgeTextColor = textColor
                badgeDrawable.onTextColorUpdated()
            }

            val backgroundColor =
                mnScreen.tabBarItemBadgeBackgroundColor
                    ?: mViewHostWrapper.resolveColor(R.attr.colorError)

            badgeState.overridingState.backgroundColor = backgroundColor
            badgeState.currentState.backgroundColor = backgroundColor

            val valueOf = ColorStateList.valueOf(badgeState.currentState.backgroundColor)
            val materialShapeDrawable = badgeDrawable.shapeDrawable

            // The current fill is compared with the new ColorStateList by reference, not by color
            // value.
            if (materialShapeDrawable.drawableState.fillColor !== valueOf) {
                materialShapeDrawable.setFillColor(valueOf)
                badgeDrawable.invalidateSelf()
            }
        }
    }

    /**
     * Only kind 14 overrides this. It formats the RTP header fields; every other kind uses the
     * default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            14 -> {
                // Byte 1 holds the payload type in its low 7 bits and the marker in its top bit.
                // Byte 0 holds the version in its top two bits, padding in bit 5, extension in bit
                // 4 and the CSRC count in its low four bits. For example, byte 0 = 0x80 gives
                // version 2, no padding, no extension and a count of 0.
                StringBuilder().append("RtpPacket [getPayloadType()=").append(
                    PayloadType.getByCodecValue((first as ByteArray)[1].toInt() and 0x7F)).append(
                    ", hasMarker()=").append((((first as ByteArray)[1].toInt() shr 7) and 0x01) == 1).append(
                    ", getVersion()=").append(when (((first as ByteArray)[0].toInt() shr 6) and 0x03) {
                    0 -> "VER0"
                    1 -> "VER1"
                    2 -> "VER2"
                    else -> "UNKNOWN"
                }).append(", getCsrcCount()=").append((first as ByteArray)[0].toInt() and 0x0F).append(
                    ", getCsrcIdentifiersAsLong()=").append(
                    ((second as ByteArray?)?.let { bArr ->
                        LongArray(bArr.size / 4).apply {
                            // Each CSRC identifier is 4 bytes, so identifier i covers positions 4i
                            // to 4i+3.
                            for (i in indices) {
                                val i2 = i * 4
                                this[i] = ByteUtils.readBigEndian(i2, bArr, i2 + 3)
                            }
                        }
                    } ?: LongArray(0)).contentToString()).append(", hasPadding()=").append(
                    ((((first as ByteArray)[0].toInt() shr 5) and 0x01) == 1)).append(", hasExtension()=").append(
                    ((((first as ByteArray)[0].toInt() shr 4) and 0x01) == 1)).append(", getSequnceNumber()=")
                    .append(
                        ByteUtils.readBigEndian(2, first as ByteArray, 3).toInt()
                    ).append(", getTimestamp()=").append(getTimestamp())
                    .append(", getSsrc()=").append(ByteUtils.readBigEndian(8, first as ByteArray, 11))
                    .toString()
            }

            else -> super.toString()
        }
    }

    /**
     * Styles the navigation view from menuHandler, falling back to theme attributes for each
     * option that is left null. It then syncs the menu with the tab list and styles every item's
     * labels.
     */
    fun applyTabBarAppearance(menuHandler: MenuHandler) {
        // Apply specific options to mItemContent
        val mViewHostWrapper = third as ViewHostWrapper
        val mItemContent = mViewHostWrapper.navigationView as NavigationHost

        mItemContent.visibility = if (menuHandler.tabBarHidden)
            View.GONE
        else
            View.VISIBLE

        mItemContent.setBackgroundColor(
            menuHandler.tabBarBackgroundColor
                ?: mViewHostWrapper.resolveColor(R.attr.colorSurfaceContainer)
        )

        // The first row matches unchecked items through the negated attribute, and the second
        // matches checked items. The color arrays below follow the same order.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),  // Неактивное состояние
            intArrayOf(android.R.attr.state_checked)    // Активное состояние
        )

        // The active title color falls back first to the custom inactive color and only then to
        // the theme's colorSecondary.
        var labelColor = intArrayOf(
            menuHandler.tabBarItemTitleFontColor
                ?: mViewHostWrapper.resolveColor(R.attr.colorOnSurfaceVariant),
            menuHandler.tabBarItemTitleFontColorActive ?: menuHandler.tabBarItemTitleFontColor
                ?: mViewHostWrapper.resolveColor(R.attr.colorSecondary)
        )

        mItemContent.setItemTextColor(
            ColorStateList(states, labelColor)
        )

        labelColor = intArrayOf(
            menuHandler.tabBarItemIconColor ?: mViewHostWrapper.resolveColor(R.attr.colorOnSurfaceVariant),
            menuHandler.tabBarItemIconColorActive ?: menuHandler.tabBarItemIconColor
            ?: mViewHostWrapper.resolveColor(R.attr.colorOnSecondaryContainer)
        )

        mItemContent.setItemIconTintList(ColorStateList(states, labelColor))

        val tabBarItemLabelVisibilityMode: String? = menuHandler.tabBarItemLabelVisibilityMode
        // The mode strings map to 1, 2 and 0. Any other value, including null, passes -1.
        mItemContent.setLabelVisibilityMode(when (tabBarItemLabelVisibilityMode) {
            "labeled" -> 1
            "unlabeled" -> 2
            "selected" -> 0
            else -> -1
        })

        mItemContent.setItemRippleColor(ColorStateList.valueOf(
            menuHandler.tabBarItemRippleColor ?: mViewHostWrapper.resolveColor(R.attr.itemRippleColor)
        ))

        val enableIndicator: Boolean = menuHandler.tabBarItemActiveIndicatorEnabled
        val indicatorColor =
            menuHandler.tabBarItemActiveIndicatorColor
                ?: mViewHostWrapper.resolveColor(R.attr.colorSecondaryContainer)

        mItemContent.setItemActiveIndicatorEnabled(enableIndicator)
        mItemContent.setItemActiveIndicatorColor(ColorStateList.valueOf(indicatorColor))

        val mMenuContent = first as NavigationHost
        val mMenuStateKeeper = second as ArrayList<TabScreenHolder>

        // Ensure item count is the same
        if (mMenuContent.menu.size() != mMenuStateKeeper.size) {
            mMenuContent.menu.clear()
        }

        for ((i, stateKeeper) in mMenuStateKeeper.withIndex()) {
            // Add menu item if it does not exist, set title
            val menu = mMenuContent.menu
            val tabScreen = stateKeeper.screen

            var menuItem = menu.findItem(i)

            if (menuItem == null) {
                menuItem =
                    menu.add(0, i, 0, tabScreen.tabTitle)
            }

            // Ids must equal positions, because findItem(i) and the badge keys in updateMenuItem()
            // both rely on position.
            if (menuItem.itemId != i) {
                throw IllegalStateException("[RNScreens] Illegal state: menu items are shuffled")
            }

            // Set title, icon and badge for the menu item
            updateMenuItem(menuItem, stateKeeper.screen)
        }

        val mTabItemContentView = mItemContent

        val mContentView = mViewHostWrapper.context as ScreenContext

        val mItems = mTabItemContentView.getChildAt(0) as ViewGroup

        // Every item view under the first child gets its small (inactive) and large (active) label
        // styled.
        for (i in 0 until mItems.childCount) {
            val item: View? = mItems.getChildAt(i)

            if (item == null) {
                throw IndexOutOfBoundsException()
            } else {

            val largeLabel: TextView = item.findViewById(R.id.navigation_bar_item_large_label_view)
            val smallLabel: TextView = item.findViewById(R.id.navigation_bar_item_small_label_view)

            val fontStyle = menuHandler.tabBarItemTitleFontStyle
            val italic = fontStyle == "italic"

            val selectedItemFontWeight = menuHandler.tabBarItemTitleFontWeight

            // "bold" maps to 700, a numeric string such as "600" maps to that number, and a
            // missing weight falls back to 400.
            val weightValue =
                if (selectedItemFontWeight == "bold") 700 else (selectedItemFontWeight?.let { SortingHelper.toIntOrNull(it) } ?: 400)

            val fontFamily = menuHandler.tabBarItemTitleFontFamily ?: ""

            val selectedTypeface = TypefaceCache.instance.getTypeface(
                fontFamily,
                TypefaceStyle(
                    weightValue,
                    italic
                ),
                mContentView.assets
            )

            // A size that is missing or not positive falls back to the library's default
            // bottom-navigation text size. Otherwise the value is scaled by
            // CoroutineLaunchers.scaleTextSize and applied in pixels.
            val fontSize = menuHandler.tabBarItemTitleFontSize
                ?.takeIf { it.toFloat() > 0 }
                .let {
                    if (it != null) CoroutineLaunchers.scaleTextSize(
                        it.toFloat(),
                        Float.NaN
                    ) else mContentView.getResources().getDimension(
                        R.dimen.design_bottom_navigation_text_size
                    )
                }

            val fontSizeActive = menuHandler.tabBarItemTitleFontSizeActive
                ?.takeIf { it.toFloat() > 0 }.let {
                    if (it != null)
                        CoroutineLaunchers.scaleTextSize(it.toFloat(), Float.NaN)
                    else
                        mContentView.getResources().getDimension(R.dimen.design_bottom_navigation_text_size)
                }

            smallLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
            smallLabel.setTypeface(selectedTypeface)

            largeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeActive)
            largeLabel.setTypeface(selectedTypeface)
            }
        }
    }

    /**
     * Hands the panel view to a MeasurementTask on the activity's UI thread. Nothing happens if no
     * panel was stored in third.
     */
    fun hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading")
        val loadingPanel = third as View?
        if (loadingPanel == null)
            return

        val activity = first as Activity?

        activity!!.runOnUiThread(
            MeasurementTask(
                11,
                this,
                loadingPanel
            )
        )
    }

    fun isNightMode(): Boolean {
        val yourActivity = first as Activity
        // Masks uiMode down to its night bits, so other uiMode flags do not affect the result.
        return (yourActivity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Builds a ContextClient from the component made by the factory in first, together with the
     * context reached through the LocationCallback in third.
     */
    override fun create(): Any {
        val component = (first as InstanceFactory).create()
        val dependency = (second as InstanceFactory).create() as ClientDependency
        val context: Context = ((third as LocationCallback).value as ContextHolder).context
        return ContextClient(component as ClientComponent, context)
    }
}
