/*
 * Mutable key whose equality and hash cover size, type, enabled and the contents of values. Two
 * instances whose arrays hold equal elements therefore match, even when the arrays are distinct
 * objects.
 */
package unnamed;

import java.util.Arrays;

public final class ParamsKey {
    public boolean enabled;
    public int size;
    public int type;
    public float[] values;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ParamsKey.class != obj.getClass()) {
            return false;
        }
        ParamsKey paramsKey = (ParamsKey) obj;
        return this.size == paramsKey.size && Float.compare(0.0f, 0.0f) == 0 && Float.compare(0.0f, 0.0f) == 0 && this.type == paramsKey.type && this.enabled == paramsKey.enabled && Arrays.equals(this.values, paramsKey.values);
    }

    @Override
    public final int hashCode() {
        int i = this.type;
        // A type of 0 and a null values array each contribute 0, so neither calls its hashing
        // helper.
        int A = (i != 0 ? BitUtils.hashOf(i) : 0) * 961;
        float[] fArr = this.values;
        return ((((A + (fArr != null ? Arrays.hashCode(fArr) : 0)) * 31) + this.size) * 28629151) + (this.enabled ? 1 : 0);
    }
}
