/*
 * React Native package that exposes one native module. getModule builds an RNOneSignal for the
 * name OneSignal and returns null for any other name. Module metadata comes from a
 * OneSignalModuleInfoProvider created over this package.
 */
package unnamed;

import com.facebook.react.BaseReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.onesignal.rnonesignalandroid.RNOneSignal;

public class OneSignalPackage extends BaseReactPackage {

   @Override
   public final NativeModule getModule(String name, ReactApplicationContext reactContext) {
      if (name.equals("OneSignal")) {
         return new RNOneSignal(reactContext);
      } else {
         return null;
      }
   }

   @Override
   public final ReactModuleInfoProvider getReactModuleInfoProvider() {
      return new OneSignalModuleInfoProvider(this);
   }
}
