/*
 * Exception built from a tag name and a definition name, both passed unchanged to
 * BasePairException.
 */
package unnamed;

public class PairException extends BasePairException {
    public PairException(String tagName, String definitionName) {
        super(tagName, definitionName);
    }
}
