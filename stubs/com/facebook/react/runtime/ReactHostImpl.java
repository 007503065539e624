// Stand-in for React Native's ReactHostImpl: only the members this project calls.
package com.facebook.react.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import com.facebook.react.BaseReactPackage;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.interfaces.TaskInterface;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A host without JavaScript: start() makes a ReactApplicationContext over the given Context, and
 * native modules are built on demand by name from the delegate's packages. All work is done
 * synchronously on the calling thread, so the returned tasks are already finished.
 */
public class ReactHostImpl implements ReactHost {
  private static final String TAG = "ReactHost";

  /** Host counter (minified name kept: decompiled RN internals in the tree read it). */
  public static final AtomicInteger A = new AtomicInteger(0);

  /** Instance-event listeners (minified name kept: MainApplication adds to it directly). */
  public final CopyOnWriteArrayList<ReactInstanceEventListener> u = new CopyOnWriteArrayList<>();

  private final Context mContext;
  private final ReactHostDelegate mDelegate;
  private final ComponentFactory mComponentFactory;
  private final boolean mUseDevSupport;

  // Guarded by "this".
  private ReactApplicationContext mReactContext;
  private List<ReactPackage> mPackages = Collections.emptyList();
  private final LinkedHashMap<String, NativeModule> mModules = new LinkedHashMap<>();
  private final Set<ReactPackage> mLegacyPackagesBuilt =
      Collections.newSetFromMap(new IdentityHashMap<ReactPackage, Boolean>());
  /** The current activity, or null (minified name kept: decompiled RN internals read it). */
  public final AtomicReference<Activity> n = new AtomicReference<>();

  /** The host's lifecycle state (minified name kept: decompiled RN internals read and set it). */
  public final ReactLifecycleStateManager q = new ReactLifecycleStateManager();

  public ReactHostImpl(
      Context context,
      ReactHostDelegate delegate,
      ComponentFactory componentFactory,
      boolean useDevSupport) {
    mContext = context;
    mDelegate = delegate;
    mComponentFactory = componentFactory;
    mUseDevSupport = useDevSupport;
  }

  @Override
  public synchronized LifecycleState getLifecycleState() {
    return q.currentState;
  }

  @Override
  public synchronized ReactContext getCurrentReactContext() {
    return mReactContext;
  }

  @Override
  public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
    u.add(listener);
  }

  @Override
  public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
    u.remove(listener);
  }

  // --- instance lifetime ---

  /** Creates the context if there is none, then tells the listeners in u. */
  @Override
  public TaskInterface<Void> start() {
    return createContext(false);
  }

  /** Tears down the current context and its modules, then starts a new one. */
  @Override
  public TaskInterface<Void> reload(String reason) {
    Log.i(TAG, "reload: " + reason);
    return createContext(true);
  }

  /** Makes a context (replacing the current one, or only when there is none) and tells the listeners in u. */
  private TaskInterface<Void> createContext(boolean replace) {
    ReactContext created;
    try {
      synchronized (this) {
        if (replace) {
          tearDownLocked();
        } else if (mReactContext != null) {
          return TaskInterface.Settable.forResult(null);
        }
        created = createContextLocked();
      }
    } catch (Exception e) {
      return TaskInterface.Settable.forError(e);
    }
    notifyInitialized(created);
    return TaskInterface.Settable.forResult(null);
  }

  @Override
  public TaskInterface<Void> destroy(String reason, Exception ex) {
    Log.i(TAG, "destroy: " + reason, ex);
    try {
      synchronized (this) {
        tearDownLocked();
      }
    } catch (Exception e) {
      return TaskInterface.Settable.forError(e);
    }
    return TaskInterface.Settable.forResult(null);
  }

  private ReactApplicationContext createContextLocked() {
    final ReactApplicationContext ctx = new ReactApplicationContext(mContext);
    ctx.setJSExceptionHandler(mDelegate::handleInstanceException);
    ctx.setNativeModuleLookup(
        new ReactContext.NativeModuleLookup() {
          @Override
          public NativeModule getNativeModule(String name) {
            synchronized (ReactHostImpl.this) {
              return mReactContext == ctx ? ReactHostImpl.this.getNativeModule(name) : null;
            }
          }

          @Override
          public Collection<NativeModule> getNativeModules() {
            synchronized (ReactHostImpl.this) {
              return mReactContext == ctx
                  ? ReactHostImpl.this.getNativeModules()
                  : Collections.<NativeModule>emptyList();
            }
          }
        });
    List<ReactPackage> packages = mDelegate.getReactPackages();
    mPackages = packages == null ? Collections.<ReactPackage>emptyList() : new ArrayList<>(packages);
    mReactContext = ctx;
    Activity activity = currentActivityLocked();
    if (activity != null) {
      ctx.setCurrentActivity(activity);
    }
    if (q.currentState == LifecycleState.RESUMED) {
      ctx.onHostResume(activity);
    }
    return ctx;
  }

  /** onHostDestroy to the context's listeners, invalidate() on every module, then destroy. */
  private void tearDownLocked() {
    ReactApplicationContext ctx = mReactContext;
    if (ctx == null) {
      return;
    }
    if (ctx.getLifecycleState() != LifecycleState.BEFORE_CREATE) {
      ctx.onHostDestroy();
    }
    List<NativeModule> modules = new ArrayList<>(mModules.values());
    Collections.reverse(modules);
    for (NativeModule module : modules) {
      try {
        module.invalidate();
      } catch (RuntimeException e) {
        Log.w(TAG, "invalidate() failed for " + module.getName(), e);
      }
    }
    mModules.clear();
    mLegacyPackagesBuilt.clear();
    mPackages = Collections.emptyList();
    mReactContext = null;
    ctx.destroy();
  }

  private void notifyInitialized(ReactContext ctx) {
    for (ReactInstanceEventListener listener : u) {
      listener.onReactContextInitialized(ctx);
    }
  }

  // --- native modules ---

  /**
   * The module called name for the current context, built on first use and then cached: each
   * package is asked in order, a BaseReactPackage through getModule(name, context), a legacy
   * ReactPackage by building all its modules once and matching getName(). A new module gets an
   * event emitter callback that forwards to the context's RCTDeviceEventEmitter, then
   * initialize(). Null if no package has it or the host is not started.
   */
  public synchronized NativeModule getNativeModule(String name) {
    ReactApplicationContext ctx = mReactContext;
    if (ctx == null || name == null) {
      return null;
    }
    NativeModule cached = mModules.get(name);
    if (cached != null) {
      return cached;
    }
    for (ReactPackage pkg : mPackages) {
      if (pkg instanceof BaseReactPackage) {
        NativeModule module = ((BaseReactPackage) pkg).getModule(name, ctx);
        if (module != null) {
          addModuleLocked(name, module, ctx);
          return module;
        }
      } else if (mLegacyPackagesBuilt.add(pkg)) {
        List<NativeModule> built = pkg.createNativeModules(ctx);
        if (built != null) {
          for (NativeModule module : built) {
            if (module != null && !mModules.containsKey(module.getName())) {
              addModuleLocked(module.getName(), module, ctx);
            }
          }
        }
        NativeModule module = mModules.get(name);
        if (module != null) {
          return module;
        }
      }
    }
    return null;
  }

  /** Same lookup as getNativeModule(String). */
  public NativeModule getModule(String name) {
    return getNativeModule(name);
  }

  /** The modules built so far for the current context, in creation order. */
  public synchronized List<NativeModule> getNativeModules() {
    return new ArrayList<>(mModules.values());
  }

  private void addModuleLocked(String name, NativeModule module, final ReactContext ctx) {
    if (module instanceof BaseJavaModule) {
      ((BaseJavaModule) module)
          .setEventEmitterCallback(
              (eventName, params) ->
                  ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                      .emit(eventName, params));
    }
    mModules.put(name, module);
    module.initialize();
  }

  // --- activity lifecycle, forwarded to the current context ---

  @Override
  public void onHostResume(Activity activity) {
    ReactContext ctx;
    synchronized (this) {
      n.set(activity);
      q.currentState = LifecycleState.RESUMED;
      ctx = mReactContext;
    }
    if (ctx != null) {
      ctx.onHostResume(activity);
    }
  }

  @Override
  public void onHostPause(Activity activity) {
    ReactContext ctx;
    synchronized (this) {
      if (q.currentState != LifecycleState.RESUMED) {
        return;
      }
      q.currentState = LifecycleState.BEFORE_RESUME;
      ctx = mReactContext;
    }
    if (ctx != null) {
      ctx.onHostPause();
    }
  }

  /** Acts only for the current activity (or any, when activity is null). */
  @Override
  public void onHostDestroy(Activity activity) {
    ReactContext ctx;
    synchronized (this) {
      Activity current = currentActivityLocked();
      if (activity != null && current != null && activity != current) {
        return;
      }
      n.set(null);
      q.currentState = LifecycleState.BEFORE_CREATE;
      ctx = mReactContext;
    }
    if (ctx != null) {
      ctx.onHostDestroy();
    }
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    ReactContext ctx = getCurrentReactContext();
    if (ctx != null) {
      ctx.onActivityResult(activity, requestCode, resultCode, data);
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    ReactContext ctx;
    Activity activity;
    synchronized (this) {
      ctx = mReactContext;
      activity = currentActivityLocked();
    }
    if (ctx != null) {
      ctx.onNewIntent(activity, intent);
    }
  }

  private Activity currentActivityLocked() {
    return n.get();
  }

  /**
   * What the instance-creation task finishes with: the instance, its context, and whether the
   * context should be resumed now.
   */
  public static final class CreationResult {
    public final ReactInstance instance;
    public final ReactContext context;
    public final boolean shouldResume;

    public CreationResult(ReactInstance instance, ReactContext context, boolean shouldResume) {
      this.instance = instance;
      this.context = context;
      this.shouldResume = shouldResume;
    }
  }

  /** Logs message under method (minified name kept: decompiled RN internals call it). */
  public void h(String method, String message) {
    Log.d(TAG, method + ": " + message);
  }
}
