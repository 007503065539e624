/*
 * Stores the arguments for one ActionRunner.run call and repeats that call each time it is invoked
 * with a composer and a changed value. The composer is cast to ComposeContext and passed along.
 * invoke always returns UnitValue.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker extends BaseFunction implements Function2 {
   public final Long $timeout;
   public final Function1 $action;
   public final FormatterFactory $formatterFactory;
   public final ExecutorRef $executor;
   public final DateSkeletonFormatter $dateFormatter;
   public final ClockRef $clock;
   public final ErrorSink $errorSink;

   public ActionInvoker(Long timeout, Function1 action, FormatterFactory formatterFactory, ExecutorRef executor, DateSkeletonFormatter datePattern, ClockRef clock, ErrorSink errorSink, int flags) {
      super(2);
      this.$timeout = timeout;
      this.$action = action;
      this.$formatterFactory = formatterFactory;
      this.$executor = executor;
      this.$dateFormatter = datePattern;
      this.$clock = clock;
      this.$errorSink = errorSink;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Number)changed).intValue();
      int updatedFlags = ComposeUtils.changedFlags(1);
      ActionRunner.run(this.$timeout, this.$action, this.$formatterFactory, this.$executor, this.$dateFormatter, this.$clock, this.$errorSink, (ComposeContext)composer, updatedFlags);
      return UnitValue.INSTANCE;
   }
}
