// Stand-in for React Native's BaseActivityEventListener: only the members this project calls.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

/** ActivityEventListener with empty bodies, so subclasses override only what they need. */
public class BaseActivityEventListener implements ActivityEventListener {
  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

  @Override
  public void onNewIntent(Intent intent) {}
}
