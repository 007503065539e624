/*
 * Immutable value that pairs a stored event's numeric id with its TransportContext and
 * EventInternal payload. Equality compares all three fields, and hashCode mixes them in the same
 * order by repeatedly multiplying by 1000003 and XORing each field's hash, so equal instances hash
 * alike. The fields must be non-null, since equals and hashCode dereference them.
 */
package unnamed;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class PersistedEvent {
    public final long eventId;
    public final TransportContext transportContext;
    public final EventInternal event;
    public PersistedEvent(long eventId, TransportContext transportContext, EventInternal event) {
        this.eventId = eventId;
        this.transportContext = transportContext;
        this.event = event;
    }
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof PersistedEvent) {
            PersistedEvent that = (PersistedEvent) object;
            if (eventId == that.eventId
                    && transportContext.equals(that.transportContext)
                    && event.equals(that.event)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by XORing its high half onto its low half; for example,
        // id 1L<<32 becomes 2^32+1 before the cast, and 1 after it.
        h ^= (int) (eventId ^ (eventId >>> 32));
        h *= 1000003;
        h ^= transportContext.hashCode();
        h *= 1000003;
        h ^= event.hashCode();
        return h;
    }
    @Override
    public final String toString() {
        return "PersistedEvent{" + "id=" + eventId + ", " + "transportContext=" + transportContext + ", " + "event=" + event + "}";
    }
}
