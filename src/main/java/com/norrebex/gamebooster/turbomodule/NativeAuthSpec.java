package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeAuthSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeAuth";

  public NativeAuthSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void login(String email, String password, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void loginWithEncryptedPassword(String email, String encryptedPassword, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void loginWithWhmcsJwt(String credential, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void loginWithGoogle(String credential, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void linkGoogleAccount(String credential, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void loginWithApple(String credential, String firstName, String lastName, String email, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void linkAppleAccount(String credential, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void loginWithDiscord(String credential, String firstName, String lastName, String email, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void linkDiscordAccount(String credential, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getEncryptedPassword();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getWhmcsAuthToken();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getWhmcsAuthSessionId();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getWhmcsHttpResponseBody();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getWhmcsHttpResponseBodyErrorCode();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getWhmcsHttpResponseBodyErrorMessage();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract double getWhmcsHttpResponseStatusCode();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract double getLoginStatus();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract double getSocialAuthResultType();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getLoginHttpResponseBodyMessage();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getLastSocialAccountLinkStatus();

  @DoNotStrip
  @ReactMethod
  public abstract void logoutFromNorreBex();
}
