/*
 * Adds no members to ScopeBlock and serves only as a distinct type.
 */
package unnamed;

public interface ExtendedListener extends ScopeBlock {
}
