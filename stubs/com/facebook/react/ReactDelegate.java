// Stand-in for React Native's ReactDelegate: only the members this project calls.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.facebook.react.bridge.ReactContext;

/** Forwards an activity's lifecycle to its ReactHost. No root view is made (no JS runs here). */
public class ReactDelegate {
  private final Activity mActivity;
  private final ReactHost mReactHost;
  private final String mMainComponentName;
  private final Bundle mLaunchOptions;

  public ReactDelegate(
      Activity activity, ReactHost reactHost, String mainComponentName, Bundle launchOptions) {
    mActivity = activity;
    mReactHost = reactHost;
    mMainComponentName = mainComponentName;
    mLaunchOptions = launchOptions;
  }

  public ReactHost getReactHost() {
    return mReactHost;
  }

  public ReactContext getCurrentReactContext() {
    return mReactHost == null ? null : mReactHost.getCurrentReactContext();
  }

  /** Starts the host (the JS app itself is not run on the JVM). */
  public void loadApp() {
    if (mReactHost != null) {
      mReactHost.start();
    }
  }

  /** Reloads the host; fails when the Application gave no ReactHost. */
  public void reload() {
    if (mReactHost == null) {
      throw new IllegalStateException(
          "Cannot reload: the Application does not implement com.facebook.react.ReactApplication");
    }
    mReactHost.reload("ReactDelegate.reload()");
  }

  public void onHostResume() {
    if (mReactHost != null) {
      mReactHost.onHostResume(mActivity);
    }
  }

  public void onHostPause() {
    if (mReactHost != null) {
      mReactHost.onHostPause(mActivity);
    }
  }

  public void onHostDestroy() {
    if (mReactHost != null) {
      mReactHost.onHostDestroy(mActivity);
    }
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (mReactHost != null) {
      mReactHost.onActivityResult(mActivity, requestCode, resultCode, data);
    }
  }

  public void onNewIntent(Intent intent) {
    if (mReactHost != null) {
      mReactHost.onNewIntent(intent);
    }
  }
}
