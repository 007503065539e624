package com.bradania.android.sdk.Models;

import java.util.ArrayList;

/**
 * The interval speeds of the last speed test, per direction: every sample as measured and the
 * trimmed list the final speed is averaged from.
 */
public class SpeedTestSamples {
    public ArrayList downloadSamplesOriginal = new ArrayList();
    public ArrayList downloadSamplesSliced = new ArrayList();
    public ArrayList uploadSamplesOriginal = new ArrayList();
    public ArrayList uploadSamplesSliced = new ArrayList();
}
