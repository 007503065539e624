// Stand-in for Adjust SDK's AdjustEvent: only the members this project calls.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** One event to track: its Adjust event token and the callback parameters attached to it. */
public class AdjustEvent {
  private final String eventToken;
  private final Map<String, String> callbackParameters = new LinkedHashMap<>();

  public AdjustEvent(String eventToken) {
    this.eventToken = eventToken;
  }

  public void addCallbackParameter(String key, String value) {
    callbackParameters.put(key, value);
  }

  @Override
  public String toString() {
    return "AdjustEvent(token=" + eventToken + ", callbackParameters=" + callbackParameters + ")";
  }
}
