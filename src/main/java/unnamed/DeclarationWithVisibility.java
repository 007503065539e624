/*
 * Declarator that also reports its visibility as a VisibilityKind.
 */
package unnamed;

public interface DeclarationWithVisibility extends Declarator {
    VisibilityKind getVisibility();
}
