/*
 * Gives access to the class type information of an implementing object.
 */
package unnamed;

public interface HasType {

    ClassTypeInfo getType();
}
