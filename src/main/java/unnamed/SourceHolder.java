/*
 * Wraps one Source so it can be passed where a ConfigSource is expected.
 */
package unnamed;

public final class SourceHolder implements ConfigSource {
   public final Source source;

   public SourceHolder(Source source) {
      this.source = source;
   }
}
