package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Every handled event, oldest first.
 */
public final class EventHistory {
    public final List<StateEvent> events = new ArrayList<>();

    public void record(StateEvent event) {
        this.events.add(event);
    }
}
