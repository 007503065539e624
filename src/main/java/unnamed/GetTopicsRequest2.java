/*
 * Value object carrying one flag for a topics request; equality and hashing depend only on that
 * flag, and toString prints it after a fixed SDK name.
 */
package unnamed;

public final class GetTopicsRequest2 {
    public final boolean shouldRecordObservation;

    public GetTopicsRequest2(boolean shouldRecordObservation) {
        this.shouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GetTopicsRequest2) {
                GetTopicsRequest2 getTopicsRequest2 = (GetTopicsRequest2) obj;
                return this.shouldRecordObservation == getTopicsRequest2.shouldRecordObservation;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the only two distinct
        // instances hash to 1169069415 and 1169069421.
        return Boolean.hashCode(this.shouldRecordObservation) + 1169068184;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GetTopicsRequest: adsSdkName=com.google.android.gms.ads, shouldRecordObservation=");
        sb.append(this.shouldRecordObservation);
        return sb.toString();
    }
}
