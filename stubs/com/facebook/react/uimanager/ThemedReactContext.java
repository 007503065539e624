// Stand-in for React Native's ThemedReactContext: only the members this project calls.
package com.facebook.react.uimanager;

import android.content.Context;
import com.facebook.react.bridge.ReactContext;

/** The context of the native views of one surface; views made for a surface carry it. */
public class ThemedReactContext extends ReactContext {
  private final int mSurfaceId;

  public ThemedReactContext(Context base, int surfaceId) {
    super(base);
    mSurfaceId = surfaceId;
  }

  public int getSurfaceId() {
    return mSurfaceId;
  }
}
