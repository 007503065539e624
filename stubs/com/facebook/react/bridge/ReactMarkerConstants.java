// Stand-in for React Native's ReactMarkerConstants: only the members this project calls.
package com.facebook.react.bridge;

public enum ReactMarkerConstants {
  CHANGE_THREAD_PRIORITY,
  DOWNLOAD_START,
  PRE_SETUP_REACT_CONTEXT_START,
  REACT_BRIDGELESS_LOADING_END,
  REACT_CONTEXT_THREAD_END,
  VM_INIT
}
