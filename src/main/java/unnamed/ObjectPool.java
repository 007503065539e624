/*
 * Contract for a sized pool that hands out elements of one class.
 */
package unnamed;

public interface ObjectPool {

    Class getElementClass();

    Object get();

    int getSize();

    void recycle();
}
