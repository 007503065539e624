// Stand-in for React Native's LengthPercentage: only the members this project calls.
package com.facebook.react.uimanager;

/** A length style value, such as a border radius, in points or in percent. */
public final class LengthPercentage {
  private final float value;
  private final LengthPercentageType type;

  public LengthPercentage(float value, LengthPercentageType type) {
    this.value = value;
    this.type = type;
  }

  public float getValue() {
    return value;
  }

  public LengthPercentageType getType() {
    return type;
  }
}
