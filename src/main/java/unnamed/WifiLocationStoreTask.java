package unnamed;

import android.location.Location;

/**
 * The location helpers' task that stores a new location for the current Wi-Fi network, moved out of
 * the merged MeasurementTask with its kind numbers: 1 for LocationHelper2 and 4 for
 * PassiveLocationHelper (owner), payload the Location. It runs on its own thread.
 */
public final class WifiLocationStoreTask implements Runnable {
    public final int taskType;
    public final Object owner;
    public final Object payload;

    /**
     * The boolean is ignored.
     */
    public WifiLocationStoreTask(Object owner, boolean unused, Object payload, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 1: {
                LocationHelper2 helper = (LocationHelper2) owner;
                LocationUtils.storeWifiLocation2(helper.context, (Location) payload);
                return;
            }

            case 4: {
                PassiveLocationHelper helper = (PassiveLocationHelper) owner;
                LocationUtils.storeWifiLocation2(helper.context, (Location) payload);
                return;
            }
        }
    }
}
