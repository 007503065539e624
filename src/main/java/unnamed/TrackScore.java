/*
 * Orders tracks by whether their format is supported and then by the default selection flag.
 * Because both comparisons put false first, a supported track compares greater than an unsupported
 * one. Among tracks with equal support, the default track compares greater.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.RendererCapabilities;

import com.google.common.collect.ComparisonChain;

public final class TrackScore implements Comparable {
    public final boolean isDefault;
    public final boolean isSupported;

    public TrackScore(Format format, int support) {
        // Bit 0 of selectionFlags is C.SELECTION_FLAG_DEFAULT.
        this.isDefault = (format.selectionFlags & 1) != 0;
        this.isSupported = RendererCapabilities.isFormatSupported(support, false);
    }

    @Override
    public int compareTo(Object object) {
        TrackScore other = (TrackScore)object;
        return ComparisonChain.start().compareFalseFirst(this.isSupported, other.isSupported).compareFalseFirst(this.isDefault, other.isDefault).result();
    }

}
