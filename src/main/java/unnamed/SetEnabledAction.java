/*
 * Sets the captured enabled flag on the node passed to invoke, after a null check, and returns
 * Ri2.a.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SetEnabledAction extends BaseFunction implements Function1 {
   public final boolean enabled;

   public SetEnabledAction(boolean enabled) {
      super(1);
      this.enabled = enabled;
   }

   @Override
   public final Object invoke(Object value) {
      // The argument must also be a ComposeNode, or the cast below throws.
      NodeRef node = (NodeRef) value;
      SharedHelpers.checkParameterNotNull(node, "it");
      boolean enabled = this.enabled;
      ((ComposeNode) node).setEnabled(enabled);
      return Ri2.a;
   }
}
