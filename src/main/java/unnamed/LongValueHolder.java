/*
 * Holds one mutable long in a public field, and nothing else.
 */
package unnamed;

public final class LongValueHolder {
   public long value;
}
