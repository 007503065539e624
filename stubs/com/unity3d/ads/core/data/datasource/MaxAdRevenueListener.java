// Stand-in for Unity Ads' MaxAdRevenueListener: only the members this project calls.
package com.unity3d.ads.core.data.datasource;

import android.os.Bundle;

public class MaxAdRevenueListener {

  /** The value that the revenue bundle holds under key, or null. */
  public static Object a(Bundle bundle, String key) {
    return bundle.get(key);
  }
}
