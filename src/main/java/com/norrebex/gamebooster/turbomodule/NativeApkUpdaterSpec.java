package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

/**
 * The APK self-update: JavaScript hands over the URL of the new APK; the native side downloads it
 * and commits it to a PackageInstaller session. Each status the installer reports for it arrives
 * as an onInstallStatus event.
 */
public abstract class NativeApkUpdaterSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeApkUpdater";

  public NativeApkUpdaterSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void downloadAndInstall(String url, Promise promise);

  /** params: {status, message}; status is the name ApkInstallStatusReceiver.toStatusName gives. */
  public final void emitOnInstallStatus(ReadableMap params) {
    mEventEmitterCallback.invoke("onInstallStatus", params);
  }
}
