package com.norrebex.gamebooster;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.Deadline;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void resourcesComeFromTheAppPackage() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.norrebex.gamebooster", app.getPackageName());
        assertEquals("Game Booster", app.getString(R.string.app_name));
    }

    @Test
    public void deadlineClampsAtZeroAndInfiniteNeverEnds() {
        assertEquals(0L, new Deadline(System.nanoTime() - 1_000_000L, false).getRemainingNanos());
        assertEquals(Long.MAX_VALUE, new Deadline(0L, true).getRemainingNanos());
    }
}
