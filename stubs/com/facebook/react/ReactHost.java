// Stand-in for React Native's ReactHost: only the members this project calls.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.interfaces.TaskInterface;

public interface ReactHost {
  LifecycleState getLifecycleState();

  ReactContext getCurrentReactContext();

  TaskInterface<Void> start();

  TaskInterface<Void> reload(String reason);

  TaskInterface<Void> destroy(String reason, Exception ex);

  void onHostResume(Activity activity);

  void onHostPause(Activity activity);

  void onHostDestroy(Activity activity);

  void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

  void onNewIntent(Intent intent);

  void addReactInstanceEventListener(ReactInstanceEventListener listener);

  void removeReactInstanceEventListener(ReactInstanceEventListener listener);
}
