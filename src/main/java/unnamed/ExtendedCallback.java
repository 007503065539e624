/*
 * Marker interface that adds no members to mm0.
 */
package unnamed;

public interface ExtendedCallback extends mm0 {}
