// Stand-in for React Native's JavaScriptExecutorFactory: only the members this project calls.
package com.facebook.react.bridge;

public interface JavaScriptExecutorFactory {
}
