/*
 * Pairs a fixed name with its source; the listener field stays mutable and starts as null.
 */
package unnamed;

public final class NamedEntry {
   public final String name;
   public final Source source;
   public AsyncFunctionDefinitionImpl listener;

   public NamedEntry(String name, Source source) {
      super();
      this.name = name;
      this.source = source;
   }
}
