/*
 * Stage that, on execute, inserts a StateHolderEntry for the given holder at the builder's current
 * index and then commits the builder. defaultStage is one shared instance built with 0, 0 and 3.
 */
package unnamed;

public final class PipelineStage extends AbstractStage {
   public static final PipelineStage defaultStage = new PipelineStage(0, 0, 3);

   public PipelineStage(int first, int second, int third) {
      super(first, second, third);
   }

   @Override
   public final void execute(PipelineContext context, NodeApplier applier, StageBuilder builder, StateHolder holder, StageOptions options) {
      int index = builder.currentIndex;
      builder.insertAt(new StateHolderEntry(holder, 1), index);
      builder.commit();
   }
}
