/*
 * Function object that maps one input to a result through one of nine static helpers on
 * AppLovinNativeAdImpl, chosen by kind and always given the captured ad. Kind 1 expects a
 * JSONArray; every other kind casts its input to the library's m5 type, so a mismatched kind and
 * input fails with ClassCastException.
 */
package unnamed;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

import org.json.JSONArray;

public final class NativeAdMapper implements MapperFunction {
   public final int kind;
   public final AppLovinNativeAdImpl nativeAd;

   public NativeAdMapper(AppLovinNativeAdImpl nativeAd, int kind) {
      this.kind = kind;
      this.nativeAd = nativeAd;
   }

   @Override
   public final Object apply(Object value) {
      switch (this.kind) {
         case 0:
            return AppLovinNativeAdImpl.a(this.nativeAd, (com.applovin.impl.m5)value);
         case 1:
            return AppLovinNativeAdImpl.t(this.nativeAd, (JSONArray)value);
         case 2:
            return AppLovinNativeAdImpl.r(this.nativeAd, (com.applovin.impl.m5)value);
         case 3:
            return AppLovinNativeAdImpl.c(this.nativeAd, (com.applovin.impl.m5)value);
         case 4:
            return AppLovinNativeAdImpl.d(this.nativeAd, (com.applovin.impl.m5)value);
         case 5:
            return AppLovinNativeAdImpl.b(this.nativeAd, (com.applovin.impl.m5)value);
         case 6:
            return AppLovinNativeAdImpl.v(this.nativeAd, (com.applovin.impl.m5)value);
         case 7:
            return AppLovinNativeAdImpl.q(this.nativeAd, (com.applovin.impl.m5)value);
         // Every kind outside 0 to 7 lands here, not only kind 8.
         default:
            return AppLovinNativeAdImpl.s(this.nativeAd, (com.applovin.impl.m5)value);
      }
   }
}
