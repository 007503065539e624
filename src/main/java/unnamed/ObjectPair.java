/*
 * A final pair of two objects, built entirely by ValuePair's constructor.
 */
package unnamed;

public final class ObjectPair extends ValuePair {
    public ObjectPair(Object obj, Object obj2) {
        super(obj, obj2);
    }
}
