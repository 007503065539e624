// Stand-in for React Native's JSBundleLoader: only the members this project calls.
package com.facebook.react.bridge;

public abstract class JSBundleLoader {
}
