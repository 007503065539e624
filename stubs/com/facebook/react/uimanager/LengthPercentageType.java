// Stand-in for React Native's LengthPercentageType: only the members this project calls.
package com.facebook.react.uimanager;

/** The unit of a length: points, or a percentage of the reference size. */
public enum LengthPercentageType {
  POINT,
  PERCENT
}
