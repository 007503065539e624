package unnamed;

public abstract class FlowDefaults {
   /**
    * Concurrency read from the named system property, with 16 as the default and 1 to
    * Integer.MAX_VALUE as the range.
    */
   public static final int defaultConcurrency = (int)ComposeNodeUpdater.getIntProperty(16, 1, 2147483647, "kotlinx.coroutines.flow.defaultConcurrency");
}
