/*
 * Multipurpose adapter whose one field, wrapped, holds whatever object the called interface method
 * expects, such as a list of transform nodes, Resources, a callback, an SSE client or a view. Most
 * methods cast wrapped to their own type, so the object must match the methods used with that
 * instance. The add methods build a node list in call order. The SSE callbacks parse a streaming
 * response line by line into the client. A static free list of at most five instances, chained
 * through wrapped and guarded by poolLock, lets obtain and recycle reuse instances.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MenuItem;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.browser.customtabs.CustomTabsIntent;

import com.adjust.sdk.AdjustPurchaseVerificationResult;
import com.adjust.sdk.OnPurchaseVerificationFinishedListener;
import com.facebook.animated.gif.GifImage;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.runtime.ReactInstance;
import com.facebook.react.uimanager.ComponentNameResolver;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.google.gson.JsonIOException;
import com.bradania.android.sdk.Public.EDebug;

import expo.modules.webbrowser.PackageManagerNotFoundException;

import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.BufferedSource;
import okio.Source;

public class DynamicHandler implements OnPurchaseVerificationFinishedListener, ImageTransformer, TaskFactory, IntFloatListener, ScaleListener, ViewLifecycle, EventTypeProvider, ValueProvider, AnimationCallback, EventSink, ComponentNameResolver, Callback, Transformer {
    /**
     * Head of the pooled free list; each pooled instance's wrapped points to the next pooled
     * instance, and the last one holds null.
     */
    public static DynamicHandler poolHead;
    /**
     * Number of pooled instances; recycle stops adding once it reaches five.
     */
    public static int poolSize;
    public static final Object poolLock = new Object();
    public static DynamicHandler instance;
    /**
     * Any cast of this field to the wrong type throws ClassCastException, so one instance should
     * only be used through one set of methods.
     */
    public Object wrapped;

    public DynamicHandler() {
    }

    /**
     * Type 8 gives a synchronized list, 19 null, 24 an ArrayList of capacity 32, and any other
     * value a CopyOnWriteArrayList. The add methods cast to ArrayList, so of these only type 24
     * works with them.
     */
    public DynamicHandler(int type) {
        switch (type) {
            case 8:
                this.wrapped = Collections.synchronizedList(new ArrayList());
                break;
            case 19:
                this.wrapped = null;
                break;
            case 24:
                this.wrapped = new ArrayList(32);
                break;
            default:
                this.wrapped = new CopyOnWriteArrayList();
        }

    }

    public DynamicHandler(Object wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Passes false as the heading flag of CollectionItemInfo.obtain, so the wrapped item is never
     * marked as a heading.
     */
    public static DynamicHandler obtainCollectionItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        return new DynamicHandler(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    @Override
    public DataLoader build(LoaderRegistry registry) {
        // Requires wrapped to be Resources; the registry supplies the Uri-to-InputStream loader
        // handed to ResourceUriLoader.
        return new ResourceUriLoader((Resources) this.wrapped, registry.buildLoader(Uri.class, InputStream.class));
    }

    /**
     * The add methods append one node each to the ArrayList in wrapped, so the list keeps the
     * order in which they were called.
     */
    public void addDefaultItem() {
        ((ArrayList) this.wrapped).add(DefaultItemNode.instance);
    }

    public void addMatrix(float x1, float y1, float x2, float y2, float x3, float y3) {
        ((ArrayList) this.wrapped).add(new MatrixNode(x1, y1, x2, y2, x3, y3));
    }

    public void addOpacity(float value) {
        ((ArrayList) this.wrapped).add(new OpacityNode(value));
    }

    public void addRotation(float value) {
        ((ArrayList) this.wrapped).add(new RotationNode(value));
    }

    public void addScale(float x, float y) {
        ((ArrayList) this.wrapped).add(new ScaleNode(x, y));
    }

    public void addSkew(float x, float y) {
        ((ArrayList) this.wrapped).add(new SkewNode(x, y));
    }

    public void addTranslation(float x, float y) {
        ((ArrayList) this.wrapped).add(new TranslationNode(x, y));
    }

    @Override
    public Object animateValue(AnimationState state, Float initialValue, Float targetValue, Function1 onFrame, ContinuationHolder continuation) {
        // A suspended-coroutine marker is returned unchanged so the caller suspends; any other
        // result is cast to AnimatedValue.
        Object result = AnimationRunner.animate(state, initialValue.floatValue(), EnumEntriesFactory.create(0.0F, targetValue.floatValue(), 28), (ValueAnimator2) this.wrapped, onFrame, continuation);
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return (AnimatedValue) result;
    }

    public BooleanState checkReady() {
        TaskRunner runner = TaskRunner.getInstance();
        // State 1 answers at once with a constant true. Otherwise a mutable state starting at
        // false is returned and handed to a LoadCallback registered with the runner.
        if (runner.getState() == 1) {
            return new ConstantState(true);
        }
        MutableBooleanState state = StateFactory.mutableOf(Boolean.FALSE);
        runner.registerCallback(new LoadCallback(state, this));
        return state;
    }

    @Override
    public Iterable collectSupertypes(Object node) {
        ClassMapper mapper = (ClassMapper) this.wrapped;
        Collection supertypes = ((ClassSymbol) node).getTypeConstructor().getSupertypes();
        Iterable iterable = (Iterable) supertypes;
        ArrayList list = new ArrayList<>();
        // Keeps a supertype only when its declaration's original is a ClassSymbol, maps it through
        // ClassMapper and falls back to the symbol itself when map returns null. Supertypes with
        // no declaration or a non-class one are skipped, and list order follows the supertypes.
        for (TypeBase type : (Iterable<TypeBase>) iterable) {
            ClassifierRef declaration = type.getConstructor().getDeclaration();
            ClassSymbol mapped = null;
            ClassifierRef original;
            if (declaration != null) {
                original = declaration.getOriginal();
            } else {
                original = null;
            }
            ClassSymbol symbol;
            if (original instanceof ClassSymbol) {
                symbol = (ClassSymbol) original;
            } else {
                symbol = null;
            }
            if (symbol != null) {
                mapped = mapper.map(symbol);
                if (mapped == null) {
                    mapped = symbol;
                }
            }
            if (mapped != null) {
                list.add(mapped);
            }
        }
        return list;
    }

    @Override
    public FunctionReplacement createTask(EncodedImageData image, int mode, ByteBufferOutput output, ImageOptions options) {
        AnimatedFactoryV2Impl factory = (AnimatedFactoryV2Impl) this.wrapped;
        // Creates the encoder on first use and caches it in factory.e, so later calls reuse one
        // instance.
        if (factory.e == null) {
            factory.e = new AnimatedGifEncoder(new ValueHolder2(factory, 5), factory.a, factory.k);
        }

        AnimatedGifEncoder encoder = factory.e;

        Bitmap.Config config = options.bitmapConfig;
        if (AnimatedGifEncoder.gifSupport == null) {
            throw new UnsupportedOperationException("To encode animated gif please add the dependency to the animated-gif module");
        }
        // Works on a cloned buffer reference that the finally block closes even when decoding or
        // encoding throws.
        CloseHelper bufferRef = CloseHelper.cloneOf(image.bufferRef);
        try {
            PooledBuffer buffer = (PooledBuffer) bufferRef.get();
            GifImage gifImage;
            // Decodes from the Java ByteBuffer when there is one, otherwise from the native
            // pointer and size.
            if (buffer.byteBuffer() != null) {
                gifImage = GifImage.a(buffer.byteBuffer(), options);
            } else {
                gifImage = GifImage.b(buffer.nativePointer(), buffer.size(), options);
            }
            return AnimatedGifEncoder.encode(image.encodeTarget, options, gifImage);
        } finally {
            bufferRef.close();
        }
    }

    public ArrayList getCustomTabPackages() throws PackageManagerNotFoundException {
        CustomTabsIntent intent = new CustomTabsBuilder().build();
        // An https URL makes the query match only activities that can open web links in a custom
        // tab.
        intent.intent.setData(Uri.parse("https://expo.dev"));
        PackageManager packageManager = ((ContextHolder) this.wrapped).getContext().getPackageManager();
        if (packageManager == null) {
            throw new PackageManagerNotFoundException();
        } else {
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent.intent, 0);
            Collection<ResolveInfo> resolved = (Collection) activities;
            // A LinkedHashSet drops duplicate package names while keeping the order in which
            // queryIntentActivities returned them.
            AbstractCollection packages = new LinkedHashSet<>();
            for (ResolveInfo info : resolved) {
                String packageName = info.activityInfo.packageName;
                packages.add(packageName);
            }
            return new ArrayList<>(packages);
        }
    }

    @Override
    public Object get() {
        // Requires wrapped to be a Provider of Context. A null package name throws instead of
        // being returned.
        String packageName = ((Context) ((Provider) this.wrapped).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public String[] getComponentNames() {
        HashSet names = (HashSet) ((ReactInstance) this.wrapped).d.x();
        // With no names, a warning is logged and an empty array is returned.
        if (names.isEmpty()) {
            ReactInstanceCompanion companion = ReactInstance.h;
            FrescoLogger.warn("ReactInstance", "No ViewManager names found");
            return new String[0];
        }
        return (String[]) names.toArray(new String[0]);
    }

    public void logState(String state) {
        FrescoLogger.info("BridgelessReact", state);
    }

    @Override
    public void onEvent(MenuModel menu) {
    }

    @Override
    public boolean onItemSelected(MenuModel menu, MenuItem item) {
        // Forwards the item to the MenuHandler behind the listener's target when a listener is
        // set, and always reports the item as not handled.
        ItemSelectedListener listener = ((NavigationHost) this.wrapped).itemListener;
        if (listener != null) {
            MenuHandler.onItemSelected((MenuHandler) ((MultiTypeListener) listener).target, item);
        }

        return false;
    }

    @Override
    public void onVerificationFinished(AdjustPurchaseVerificationResult result) {
        com.facebook.react.bridge.Callback callback = (com.facebook.react.bridge.Callback) this.wrapped;
        // No callback means nothing is reported. A null result still invokes the callback, with an
        // empty map.
        if (callback != null) {
            WritableMap map = Arguments.createMap();
            if (result == null) {
                callback.invoke(map);
                return;
            }
            // Null status and message become empty strings, and the code is converted with
            // String.valueOf, so a code of 200 arrives as "200".
            map.putString("verificationStatus",
                    result.getVerificationStatus() != null ? result.getVerificationStatus() : "");
            map.putString("code", String.valueOf(result.getCode()));
            map.putString("message", result.getMessage() != null ? result.getMessage() : "");
            callback.invoke(map);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        SseClient.handleFailure((SseClient) this.wrapped);
    }

    @Override
    public void onIndexChanged(int index) {
    }

    @Override
    public void onIndexRemoved(int index) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        SseClient client = (SseClient) this.wrapped;
        // Failed responses skip this block, close the response and report through handleFailure.
        if (response.isSuccessful()) {
            BufferedSource source = response.body().source();
            SseParser parser = new SseParser();
            parser.client = client;
            parser.numberPattern = Pattern.compile("^[\\d]+$");
            parser.buffer = new StringBuilder();
            // Events default to the name "message" until the stream names another.
            parser.eventName = "message";
            parser.source = source;
            client.parser = parser;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Source parserSource = (BufferedSource) parser.source;
            if (parserSource != null) {
                // A zero okio timeout disables the read timeout, so the blocking line reads below
                // can wait indefinitely for server events.
                parserSource.timeout().timeout(0L, unit);
            }
            EDebug.l("SSE: onOpen(): " + response.toString());
            // Reads lines until the call is cancelled or reading fails.
            while (true) {
                Call current = client.call;
                if (current == null || current.isCanceled()) {
                    return;
                }
                // The parser is re-read from the client on every pass, so a parser replaced on the
                // client is used from the next line on.
                SseParser active = client.parser;
                try {
                    // readUtf8LineStrict throws EOFException, an IOException, when the stream ends
                    // without a newline, so a closed stream also ends in handleFailure.
                    active.processLine(((BufferedSource) active.source).readUtf8LineStrict());
                    continue;
                } catch (IOException e) {
                    SseClient.handleFailure((SseClient) active.client);
                }
                return;
            }
        }
        String message = response.message();
        new IOException(message);
        // Closing the response releases its body before the failure is reported.
        response.close();
        SseClient.handleFailure(client);
    }

    public void dispatchOffsetEvent(float offset, boolean interactive, boolean settling) {
        EventView view = (EventView) this.wrapped;
        // Offsets are clamped into 0 to 1. State is 1 at exactly 0, 2 at exactly 1 and 3 in
        // between, so 0.4 gives 3 and -0.2 clamps to 0 and gives 1.
        float clamped = MathHelper.clamp(offset, 0.0F, 1.0F);
        short state = (short) (clamped == 0.0F ? 1 : clamped == 1.0F ? 2 : 3);
        EventDispatcher dispatcher = view.getReactEventDispatcher();
        // Without a dispatcher the event is dropped.
        if (dispatcher != null) {
            dispatcher.e(new ProgressEvent(EnumEntriesFactory.getSurfaceId(view), view.getId(), clamped, interactive, settling, state));
        }
    }

    @Override
    public void release() {
        ((HostHandle) this.wrapped).release();
    }

    public void validateState() {
        ((ViewReactInstance) this.wrapped).getClass();
    }

    @Override
    public void onValueChanged(int index, float value) {
    }

    @Override
    public Object construct() {
        // Always throws, using wrapped as the message.
        throw new JsonIOException((String) this.wrapped);
    }

    // Takes an instance from the recycled pool, or creates a new one when the pool is empty.
    public static DynamicHandler obtain() {
        // Unlinks the head, makes the next pooled instance the new head and clears wrapped, so the
        // caller gets no stale link. New instances are created outside the lock.
        synchronized (poolLock) {
            DynamicHandler head = DynamicHandler.poolHead;
            if (head != null) {
                DynamicHandler.poolHead = (DynamicHandler) head.wrapped;
                head.wrapped = null;
                poolSize--;
                return head;
            }
        }
        return new DynamicHandler();
    }

    // Returns this instance to the pool, which holds at most five entries.
    public void recycle() {
        synchronized (poolLock) {
            int size = DynamicHandler.poolSize;
            // Once five instances are pooled, this one is not added and wrapped is left unchanged.
            // Otherwise wrapped is overwritten with the link to the old head, so the caller must
            // be finished with whatever it held.
            if (size < 5) {
                size++;
                DynamicHandler.poolSize = size;
                DynamicHandler head = DynamicHandler.poolHead;
                if (head != null) {
                    this.wrapped = head;
                } else {
                    this.wrapped = null;
                }
                DynamicHandler.poolHead = this;
            }
        }
    }
}
