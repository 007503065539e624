/*
 * Holds a type and an optional flexibility id, with equality over both fields, a matching hash and
 * a readable string form.
 */
package unnamed;

public final class KmFlexibleTypeUpperBound {

    public PH0 type;

    public String typeFlexibilityId;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof KmFlexibleTypeUpperBound)) {
            return false;
        }
        KmFlexibleTypeUpperBound other = (KmFlexibleTypeUpperBound) obj;
        if (!Zy0.k(this.type, other.type)) {
            return false;
        }
        if (Zy0.k(this.typeFlexibilityId, other.typeFlexibilityId)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // type is dereferenced directly, so hashing throws NullPointerException when type is null,
        // while a null typeFlexibilityId adds 0 to type hash × 31.
        int hashCode = this.type.hashCode() * 31;
        String flexibilityId = this.typeFlexibilityId;
        return hashCode + (flexibilityId == null ? 0 : flexibilityId.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("KmFlexibleTypeUpperBound(type=");
        sb.append(this.type);
        sb.append(", typeFlexibilityId=");
        return ED0.m(sb, this.typeFlexibilityId, ')');
    }
}
