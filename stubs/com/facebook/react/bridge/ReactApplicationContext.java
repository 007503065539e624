// Stand-in for React Native's ReactApplicationContext: only the members this project calls.
package com.facebook.react.bridge;

import android.content.Context;

/** A ReactContext over the application context of the given context. */
public class ReactApplicationContext extends ReactContext {
  public ReactApplicationContext(Context context) {
    super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
  }
}
