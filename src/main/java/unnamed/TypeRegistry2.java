/*
 * Lookup contract mapping a class to its SchemaInfo adapter, with a separate check for whether one
 * exists.
 */
package unnamed;

public interface TypeRegistry2 {
    SchemaInfo findAdapter(Class<?> cls);

    boolean hasAdapter(Class<?> cls);
}
