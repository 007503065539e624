// Stand-in for React Native's ReactActivity: only the members this project calls.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** A plain android.app.Activity (no AppCompat theme needed) that forwards to its delegate. */
public abstract class ReactActivity extends Activity {
  /** The delegate (minified name kept: the project reads activity.c.getReactDelegate()). */
  public final ReactActivityDelegate c;

  protected ReactActivity() {
    c = createReactActivityDelegate();
  }

  /** Name of the JS app component; null unless a subclass names it. */
  protected String getMainComponentName() {
    return null;
  }

  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegate(this, getMainComponentName());
  }

  public ReactActivityDelegate getReactActivityDelegate() {
    return c;
  }

  public ReactDelegate getReactDelegate() {
    return c.getReactDelegate();
  }

  public ReactHost getReactHost() {
    return c.getReactHost();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    c.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    c.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    c.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    c.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    c.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    c.onNewIntent(intent);
  }
}
