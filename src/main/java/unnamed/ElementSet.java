/*
 * Iterable collection queried by TypeProjection for membership or a matching Id.
 */
package unnamed;

public interface ElementSet extends Iterable, uE0 {
    boolean contains(TypeProjection typeProjection);

    Id find(TypeProjection typeProjection);

    boolean isEmpty();
}
