// Stand-in for Unity Ads' CleanupDirectory (cache directory cleanup): only the members this project calls.
package com.unity3d.services.core.network.domain;

import java.io.File;

import kotlin.Pair;

public final class CleanupDirectory {
    private CleanupDirectory() {
    }

    /** One fold step over the files of the directory being cleaned; the stand-in cleans nothing and keeps the accumulator. */
    public static Pair a(Pair acc, File file) {
        return acc;
    }
}
