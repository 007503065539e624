// Stand-in for React Native's ReactLifecycleStateManager: only the members this project calls.
package com.facebook.react.runtime;

import com.facebook.react.common.LifecycleState;

/** The lifecycle state a ReactHostImpl is in, and the tracker that state changes are reported to. */
public final class ReactLifecycleStateManager {
  public LifecycleState currentState = LifecycleState.BEFORE_CREATE;
  public final BridgelessReactStateTracker tracker = new BridgelessReactStateTracker();
}
