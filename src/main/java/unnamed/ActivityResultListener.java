/*
 * Turns the result of the activity started with request code 16845 into a map and sends it through
 * ResultEmitter. A cancel yields success false with message CANCELED, and OK yields success true.
 * Other request codes and result codes emit nothing, and new intents are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

public final class ActivityResultListener implements ActivityEventListener {
    public static ReactApplicationContext reactContext;

    @Override
    public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        if (requestCode == 16845) {
            WritableMap response;
            // 0 and -1 are Android's Activity.RESULT_CANCELED and RESULT_OK. Any other result code
            // falls through without emitting.
            if (resultCode == 0) {
                response = Arguments.createMap();
                response.putBoolean("success", false);
                response.putString("message", "CANCELED");
                ResultEmitter.emit(response);
                return;
            }
            if (resultCode == -1) {
                response = Arguments.createMap();
                response.putBoolean("success", true);
                ResultEmitter.emit(response);
            }
        }

    }

    @Override
    public final void onNewIntent(Intent intent) {

    }
}
