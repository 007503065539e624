/*
 * Captures a transition, a content measure, a callback and an animated flag; invoke either calls
 * R() on the composer or wraps the captured values in InnerContent as a composable lambda with a
 * fixed key and hands it, with the value DEFAULT_SPEC provides, to ContentLayout.provideContent,
 * returning Ri2.a either way.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ContentLambda extends BaseFunction implements Function2 {
   public final boolean animated;
   public final ContentCallback callback;
   public final ContentMeasure content;
   public final Va2 transition;

   public ContentLambda(Va2 transition, ContentMeasure content, ContentCallback callback, boolean animated) {
      super(2);
      this.transition = transition;
      this.content = content;
      this.callback = callback;
      this.animated = animated;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      VB composer = (VB) first;
      dC composerImpl;
      // Skips the group when nothing changed and skipping is allowed.
      if ((((Number) second).intValue() & 3) == 2 && (composerImpl = (dC) composer).A()) {
         composerImpl.R();
      } else {
         AnimationSpecs specs = AnimationDefaults.DEFAULT_SPEC;
         // Only the f field of the transition is read.
         long packedValue = this.transition.f;
         dv1 provided = specs.provide(new AnimationValue(packedValue));
         ContentCallback callback = this.callback;
         boolean animated = this.animated;
         ContentMeasure content = this.content;
         ContentLayout.provideContent(provided, Checks.composableLambda(1992872400, new InnerContent(content, callback, animated), composer), composer, 56);
      }
      return Ri2.a;
   }
}
