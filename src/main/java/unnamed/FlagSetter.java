/*
 * Callback whose action is chosen by kind. Kinds 0 to 2 all set the flag on a FlagHolder target;
 * any other kind treats the target as an AnimatedDrawable and keeps its finished state in step
 * with its animation's progress.
 */
package unnamed;

public final class FlagSetter implements Callback {
   public final int kind;
   public final Object target;

   public FlagSetter(Object target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void execute() {
      switch (this.kind) {
         case 0:
            ((FlagHolder)this.target).flag = true;
            return;
         case 1:
            ((FlagHolder)this.target).flag = true;
            return;
         case 2:
            ((FlagHolder)this.target).flag = true;
            return;
         default:
            AnimatedDrawable animated = (AnimatedDrawable)this.target;
            boolean done;
            if (animated.animation.getProgress() == 1.0F) {
               done = true;
            } else {
               done = false;
            }

            // Redraws only when the state flips; e.g. progress reaching 1.0 turns finished from
            // false to true and invalidates once.
            if (done != animated.finished) {
               animated.finished = done;
               animated.drawable.invalidateSelf();
            }
      }
   }
}
