/*
 * A three-argument composable lambda that captures a fixed set of rendering options when built.
 * When invoked with content, a composer and a changed mask, it either skips its group or passes
 * every captured option to ComposeRunner.render. It also passes a remembered ComposeContent child
 * built from enabled, sticky, key, transition and owner. The changed mask packs per-parameter
 * bits, so the content slot decides whether skipping is possible.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposeLambda extends ArityLambda implements ComposeBlock {
   public final AnnotatedSpan state;
   public final boolean enabled;
   public final boolean flag;
   public final LambdaScope scope;
   public final Action4 key;
   public final boolean sticky;
   public final Function2 onStart;
   public final Function2 onEnd;
   public final Function2 onUpdate;
   public final TransitionSpec transition;
   public final OwnerRef owner;

   public ComposeLambda(AnnotatedSpan state, boolean enabled, boolean flag, LambdaScope scope, Action4 key, boolean sticky, Function2 onStart, Function2 onEnd, Function2 onUpdate, TransitionSpec transition, OwnerRef owner) {
      super(3);
      this.state = state;
      this.enabled = enabled;
      this.flag = flag;
      this.scope = scope;
      this.key = key;
      this.sticky = sticky;
      this.onStart = onStart;
      this.onEnd = onEnd;
      this.onUpdate = onUpdate;
      this.transition = transition;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object content, Object composerArg, Object changedArg) {
      Function2 function = (Function2)content;
      ComposeComposer composer = (ComposeComposer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // With bits 1 and 2 (mask 6) clear the caller gave no change info for content, so
      // composer.changed decides: 4 marks it different, 2 marks it same.
      if ((changed & 6) == 0) {
         int bits;
         if (((ComposerImpl)composer).changed(function)) {
            bits = 4;
         } else {
            bits = 2;
         }

         changed |= bits;
      }

      ComposerImpl impl;
      // Mask 19 keeps bits 0, 1 and 4, and the test passes only for bit 1 and bit 4 set with bit 0
      // clear; e.g. changed = 18 gives 18 & 19 = 18, and the group is skipped only while the
      // composer is skipping.
      if ((changed & 19) == 18 && (impl = (ComposerImpl)composer).isSkipping()) {
         impl.skipToGroupEnd();
      } else {
         // Shifting by 3 and masking with 112 moves the content slot's bits 1 to 3 into bits 4 to
         // 6, the slot for render's second argument; e.g. 4 << 3 = 32.
         ComposeRunner.INSTANCE.render(this.state.annotation.text, function, this.enabled, this.flag, this.scope, this.key, this.sticky, this.onStart, this.onEnd, this.onUpdate, this.transition, null, ComposableLambdaHolder.rememberComposableLambda(255570733, new ComposeContent(this.enabled, this.sticky, this.key, this.transition, this.owner), composer), composer, changed << 3 & 112);
      }

      return Unit.INSTANCE;
   }
}
