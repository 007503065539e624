/*
 * Captures the arguments of an animated-visibility content block. When invoked with a visibility
 * scope and a composer, it builds a modifier from the stored offset. It then renders the stored
 * items, callbacks and content-state fields through a shared render helper.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class VisibilityBlock implements TriFunction {
   public final ArrayList items;
   public final float offset;
   public final NetworkRepository repository;
   public final boolean visible;
   public final int count;
   public final float weight;
   public final ContentState info;
   public final Invokable header;
   public final Function2 content;
   public final Invokable footer;

   /**
    * Stores all ten arguments unchanged; the items list is held by reference, not copied.
    */
   public VisibilityBlock(float offset, NetworkRepository repository, ArrayList items, boolean visible, int count, float weight, ContentState info, Invokable header, Function2 content, Invokable footer) {
      this.offset = offset;
      this.repository = repository;
      this.items = items;
      this.visible = visible;
      this.count = count;
      this.weight = weight;
      this.info = info;
      this.header = header;
      this.content = content;
      this.footer = footer;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      VisibilityScope scope = (VisibilityScope)scopeArg;
      ComposerHandle composer = (ComposerHandle)composerArg;
      ((Integer)changedArg).getClass();
      SharedHelpers.checkParameterNotNull(scope, "$this$AnimatedVisibility");
      LayoutModifier2 modifier = androidx.compose.foundation.layout.b.q(EmptyModifier.INSTANCE, Float.NaN, this.offset);
      ContentState info = this.info;
      // Label and size are read from the content state on each invocation, not captured at
      // construction.
      String label = info.label;
      float size = info.size;
      Checks.render(modifier, this.repository, this.items, false, this.visible, this.count, this.weight, label, size, this.header, this.content, this.footer, composer, 3072, 0);
      // Returns the Unit value, since the block yields no result of its own.
      return UnitValue.INSTANCE;
   }

}
