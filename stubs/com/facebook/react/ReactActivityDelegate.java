// Stand-in for React Native's ReactActivityDelegate: only the members this project calls.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/** Finds the ReactHost through the Application (which must implement ReactApplication). */
public class ReactActivityDelegate {
  private final ReactActivity mActivity;
  private final String mMainComponentName;
  private ReactDelegate mReactDelegate;

  public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  public String getMainComponentName() {
    return mMainComponentName;
  }

  protected Activity getPlainActivity() {
    return mActivity;
  }

  /** Options handed to the app at launch; none by default. */
  protected Bundle getLaunchOptions() {
    return null;
  }

  /** The Application's ReactHost, or null when the Application is not a ReactApplication. */
  public ReactHost getReactHost() {
    Application app = mActivity.getApplication();
    return app instanceof ReactApplication ? ((ReactApplication) app).getReactHost() : null;
  }

  /** Null until onCreate. */
  public ReactDelegate getReactDelegate() {
    return mReactDelegate;
  }

  public void onCreate(Bundle savedInstanceState) {
    ReactHost host = getReactHost();
    if (host == null) {
      Log.w("ReactActivityDelegate",
          "Application does not implement ReactApplication; React is not started");
    }
    mReactDelegate = new ReactDelegate(mActivity, host, mMainComponentName, getLaunchOptions());
    mReactDelegate.loadApp();
  }

  public void onResume() {
    if (mReactDelegate != null) {
      mReactDelegate.onHostResume();
    }
  }

  public void onPause() {
    if (mReactDelegate != null) {
      mReactDelegate.onHostPause();
    }
  }

  public void onDestroy() {
    if (mReactDelegate != null) {
      mReactDelegate.onHostDestroy();
    }
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (mReactDelegate != null) {
      mReactDelegate.onActivityResult(requestCode, resultCode, data);
    }
  }

  public void onNewIntent(Intent intent) {
    if (mReactDelegate != null) {
      mReactDelegate.onNewIntent(intent);
    }
  }
}
