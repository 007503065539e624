// Stand-in for React Native's NativeAnimatedModule: only the members this project calls.
package com.facebook.react.animated;

import com.facebook.react.bridge.ReadableArrayBuilder;
import java.util.HashSet;
import kotlin.Unit;

public class NativeAnimatedModule {

  /** The body of buildReadableArray over a set of view tags: adds each tag to the array. */
  public static Unit d(HashSet<Integer> tags, ReadableArrayBuilder builder) {
    for (Integer tag : tags) {
      builder.add(tag);
    }
    return Unit.INSTANCE;
  }
}
