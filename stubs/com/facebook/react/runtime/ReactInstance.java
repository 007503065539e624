// Stand-in for React Native's ReactInstance: only the members this project calls.
package com.facebook.react.runtime;

/**
 * The JavaScript instance a host runs. There is no JavaScript here, so it has no members; the
 * tree only passes it along.
 */
public final class ReactInstance {
}
