package com.bradania.android.sdk;

import android.location.Location;
import android.os.SystemClock;

/** Test helper: a fresh, accurate location fix in Vienna, the city the loopback servers are placed in. */
public final class ViennaFix {
    private ViennaFix() {}

    public static Location of(String provider) {
        Location fix = new Location(provider);
        fix.setLatitude(48.2082);
        fix.setLongitude(16.3738);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }
}
