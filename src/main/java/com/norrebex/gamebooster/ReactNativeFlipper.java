/*
 * Offers a static initializeFlipper entry point that takes a context and an instance manager but
 * does nothing.
 */
package com.norrebex.gamebooster;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

public class ReactNativeFlipper {

  public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
  }
}
