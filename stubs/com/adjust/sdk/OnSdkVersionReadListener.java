// Stand-in for Adjust SDK's OnSdkVersionReadListener: only the members this project calls.
package com.adjust.sdk;

public interface OnSdkVersionReadListener {
  void onSdkVersionRead(String sdkVersion);
}
