/*
 * Value object holding a label and a function; both equality and hashing use both fields and
 * handle nulls.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;

/** An accessibility action with an optional label. */
public final class LabelledAction {
  public final String label;

  public final Function action;

  public LabelledAction(String label, Function action) {
    this.label = label;
    this.action = action;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LabelledAction)) {
      return false;
    }
    LabelledAction that = (LabelledAction) other;

    // Intrinsics.areEqual treats two nulls as equal, so a null label matches a null label.
    if (!Intrinsics.areEqual(label, that.label)) {
      return false;
    }
    if (!Intrinsics.areEqual(action, that.action)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hash is 31 times the label hash plus the action hash, with null counting as 0; two null
    // fields give 0.
    int result = (label != null ? label.hashCode() : 0) * 31;
    return result + (action != null ? action.hashCode() : 0);
  }

  @Override
  public String toString() {
    // Printed as AccessibilityAction, not as the class name.
    return "AccessibilityAction(label="
        + label
        + ", action="
        + action
        + ")";
  }
}
