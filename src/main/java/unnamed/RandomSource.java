/*
 * Supplies random longs, either unbounded or limited by an int bound.
 */
package unnamed;

public interface RandomSource {
   long nextLongBounded(int bound);

   long nextLong();
}
