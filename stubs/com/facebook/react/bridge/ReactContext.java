// Stand-in for React Native's ReactContext: only the members this project calls.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Plain-Java context: listener lists, a current activity, two single-thread queues standing in for
 * the native-modules and JS threads, and JS modules that turn calls into recorded events.
 * The host drives it with setCurrentActivity, onHost*, onActivityResult, onNewIntent and destroy.
 */
public class ReactContext extends ContextWrapper {

  /** Receives every call made on a JS module returned by getJSModule. */
  public interface JSEventListener {
    /**
     * For RCTDeviceEventEmitter.emit(name, data): eventName = name, data = data. For any other
     * JavaScriptModule method: eventName = "SimpleInterfaceName.method", data = the Object[] args.
     */
    void onJSEvent(String eventName, Object data);
  }

  /** One recorded JS event. */
  public static final class JSEvent {
    public final String eventName;
    public final Object data;

    JSEvent(String eventName, Object data) {
      this.eventName = eventName;
      this.data = data;
    }

    @Override
    public String toString() {
      return eventName + "=" + data;
    }
  }

  /** How the host lets the context find native modules (see ReactHostImpl). */
  public interface NativeModuleLookup {
    NativeModule getNativeModule(String name);

    Collection<NativeModule> getNativeModules();
  }

  private static final int MAX_RECORDED_EVENTS = 1000;

  private final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleListeners =
      new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<ActivityEventListener> mActivityListeners =
      new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<JSEventListener> mJSEventListeners =
      new CopyOnWriteArraySet<>();
  private final ArrayDeque<JSEvent> mRecordedEvents = new ArrayDeque<>();
  private final ConcurrentHashMap<Class<?>, Object> mJSModules = new ConcurrentHashMap<>();

  private volatile WeakReference<Activity> mCurrentActivity;
  private volatile LifecycleState mLifecycleState = LifecycleState.BEFORE_CREATE;
  private volatile boolean mActive = true;
  private volatile JSExceptionHandler mJSExceptionHandler;
  private volatile NativeModuleLookup mModuleLookup;
  private ExecutorService mNativeModulesQueue;
  private ExecutorService mJSQueue;

  public ReactContext(Context base) {
    super(base);
  }

  // --- activity and lifecycle ---

  public Activity getCurrentActivity() {
    WeakReference<Activity> ref = mCurrentActivity;
    return ref == null ? null : ref.get();
  }

  public void setCurrentActivity(Activity activity) {
    mCurrentActivity = activity == null ? null : new WeakReference<>(activity);
  }

  public LifecycleState getLifecycleState() {
    return mLifecycleState;
  }

  /** If the context is already resumed, the listener gets onHostResume right away. */
  public void addLifecycleEventListener(LifecycleEventListener listener) {
    if (mLifecycleListeners.add(listener) && mLifecycleState == LifecycleState.RESUMED) {
      listener.onHostResume();
    }
  }

  public void removeLifecycleEventListener(LifecycleEventListener listener) {
    mLifecycleListeners.remove(listener);
  }

  public void addActivityEventListener(ActivityEventListener listener) {
    mActivityListeners.add(listener);
  }

  public void removeActivityEventListener(ActivityEventListener listener) {
    mActivityListeners.remove(listener);
  }

  public void onHostResume(Activity activity) {
    if (activity != null) {
      setCurrentActivity(activity);
    }
    mLifecycleState = LifecycleState.RESUMED;
    for (LifecycleEventListener l : mLifecycleListeners) {
      l.onHostResume();
    }
  }

  public void onHostPause() {
    mLifecycleState = LifecycleState.BEFORE_RESUME;
    for (LifecycleEventListener l : mLifecycleListeners) {
      l.onHostPause();
    }
  }

  public void onHostDestroy() {
    mLifecycleState = LifecycleState.BEFORE_CREATE;
    for (LifecycleEventListener l : mLifecycleListeners) {
      l.onHostDestroy();
    }
    setCurrentActivity(null);
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    for (ActivityEventListener l : mActivityListeners) {
      l.onActivityResult(activity, requestCode, resultCode, data);
    }
  }

  public void onNewIntent(Activity activity, Intent intent) {
    if (activity != null) {
      setCurrentActivity(activity);
    }
    for (ActivityEventListener l : mActivityListeners) {
      l.onNewIntent(intent);
    }
  }

  // --- instance state ---

  public boolean hasActiveReactInstance() {
    return mActive;
  }

  /** Marks the instance gone and stops the queues; called by the host on reload and destroy. */
  public synchronized void destroy() {
    mActive = false;
    if (mNativeModulesQueue != null) {
      mNativeModulesQueue.shutdown();
    }
    if (mJSQueue != null) {
      mJSQueue.shutdown();
    }
  }

  // --- JS modules and events ---

  @SuppressWarnings("unchecked")
  public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    return (T) mJSModules.computeIfAbsent(jsInterface, this::createJSModule);
  }

  public void addJSEventListener(JSEventListener listener) {
    mJSEventListeners.add(listener);
  }

  public void removeJSEventListener(JSEventListener listener) {
    mJSEventListeners.remove(listener);
  }

  /** The most recent events (at most 1000), oldest first. */
  public List<JSEvent> getEmittedJSEvents() {
    synchronized (mRecordedEvents) {
      return Collections.unmodifiableList(new ArrayList<>(mRecordedEvents));
    }
  }

  private void deliverJSEvent(String eventName, Object data) {
    synchronized (mRecordedEvents) {
      if (mRecordedEvents.size() == MAX_RECORDED_EVENTS) {
        mRecordedEvents.removeFirst();
      }
      mRecordedEvents.addLast(new JSEvent(eventName, data));
    }
    for (JSEventListener l : mJSEventListeners) {
      l.onJSEvent(eventName, data);
    }
  }

  private Object createJSModule(final Class<?> jsInterface) {
    InvocationHandler handler =
        new InvocationHandler() {
          @Override
          public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
              switch (method.getName()) {
                case "equals":
                  return proxy == args[0];
                case "hashCode":
                  return System.identityHashCode(proxy);
                default:
                  return "JSModule(" + jsInterface.getSimpleName() + ")";
              }
            }
            if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class
                && method.getName().equals("emit")) {
              deliverJSEvent((String) args[0], args[1]);
            } else {
              deliverJSEvent(
                  jsInterface.getSimpleName() + "." + method.getName(),
                  args == null ? new Object[0] : args);
            }
            return null;
          }
        };
    return Proxy.newProxyInstance(
        jsInterface.getClassLoader(), new Class<?>[] {jsInterface}, handler);
  }

  // --- native modules ---

  public void setNativeModuleLookup(NativeModuleLookup lookup) {
    mModuleLookup = lookup;
  }

  public NativeModule getNativeModule(String moduleName) {
    NativeModuleLookup lookup = mModuleLookup;
    return lookup == null ? null : lookup.getNativeModule(moduleName);
  }

  /**
   * Returns an already created module of that class; otherwise, when the class declares a static
   * String NAME (as the project's specs do), asks the host for the module of that name.
   */
  public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
    NativeModuleLookup lookup = mModuleLookup;
    if (lookup == null) {
      return null;
    }
    for (NativeModule module : lookup.getNativeModules()) {
      if (nativeModuleInterface.isInstance(module)) {
        return nativeModuleInterface.cast(module);
      }
    }
    String name = declaredName(nativeModuleInterface);
    if (name != null) {
      NativeModule module = lookup.getNativeModule(name);
      if (nativeModuleInterface.isInstance(module)) {
        return nativeModuleInterface.cast(module);
      }
    }
    return null;
  }

  private static String declaredName(Class<?> type) {
    try {
      Field f = type.getField("NAME");
      if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
        return (String) f.get(null);
      }
    } catch (ReflectiveOperationException ignored) {
      // no NAME field
    }
    return null;
  }

  // --- queues and exceptions ---

  /** After destroy() the queues are finished: the runnable is dropped with a warning. */
  public void runOnNativeModulesQueueThread(Runnable runnable) {
    enqueue(nativeModulesQueue(), runnable);
  }

  public void runOnJSQueueThread(Runnable runnable) {
    enqueue(jsQueue(), runnable);
  }

  public void runOnUiQueueThread(Runnable runnable) {
    UiThreadUtil.runOnUiThread(guarded(runnable));
  }

  public void setJSExceptionHandler(JSExceptionHandler handler) {
    mJSExceptionHandler = handler;
  }

  public JSExceptionHandler getJSExceptionHandler() {
    return mJSExceptionHandler;
  }

  /** Passes the exception to the JS exception handler, or rethrows it when none is set. */
  public void handleException(Exception e) {
    JSExceptionHandler handler = mJSExceptionHandler;
    if (handler != null) {
      handler.handleException(e);
    } else if (e instanceof RuntimeException) {
      throw (RuntimeException) e;
    } else {
      throw new RuntimeException(e);
    }
  }

  private void enqueue(ExecutorService queue, Runnable runnable) {
    try {
      queue.execute(guarded(runnable));
    } catch (RejectedExecutionException e) {
      Log.w("ReactContext", "Dropped a runnable: the React instance is destroyed");
    }
  }

  private Runnable guarded(final Runnable runnable) {
    return () -> {
      try {
        runnable.run();
      } catch (RuntimeException e) {
        handleException(e);
      }
    };
  }

  private synchronized ExecutorService nativeModulesQueue() {
    if (mNativeModulesQueue == null) {
      mNativeModulesQueue = singleThread("mqt_native_modules");
    }
    return mNativeModulesQueue;
  }

  private synchronized ExecutorService jsQueue() {
    if (mJSQueue == null) {
      mJSQueue = singleThread("mqt_js");
    }
    return mJSQueue;
  }

  private static ExecutorService singleThread(final String name) {
    return Executors.newSingleThreadExecutor(
        r -> {
          Thread t = new Thread(r, name);
          t.setDaemon(true);
          return t;
        });
  }
}
