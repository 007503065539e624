/*
 * Identifies a pooled array by its element count and array class, and two keys are equal only when
 * both match. release hands the key back to the pool given at construction, so size and arrayType
 * may be reset for reuse.
 */
package unnamed;

public final class ArrayPoolKey implements Releasable {
    public Class arrayType;
    public final ArrayKeyPool pool;
    public int size;

    public ArrayPoolKey(ArrayKeyPool arrayKeyPool) {
        this.pool = arrayKeyPool;
    }

    @Override
    public final void release() {
        this.pool.offer(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ArrayPoolKey) {
            ArrayPoolKey arrayPoolKey = (ArrayPoolKey) obj;
            if (this.size == arrayPoolKey.size && this.arrayType == arrayPoolKey.arrayType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: size 4 with a null arrayType hashes to 124, and a non-null class adds its own
        // hash to that.
        int i = this.size * 31;
        Class cls = this.arrayType;
        return i + (cls != null ? cls.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Key{size=" + this.size + "array=" + this.arrayType + "}";
    }
}
