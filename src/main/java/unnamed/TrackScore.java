package unnamed;

import androidx.media3.common.Format;

public final class TrackScore implements Comparable {
    public final boolean isDefault;
    public final boolean isSupported;

    public TrackScore(Format format, int support) {
        // Bit 1 of selectionFlags is C.SELECTION_FLAG_DEFAULT.
        this.isDefault = (format.selectionFlags & 1) != 0;
        // Support is evaluated with the boolean argument false.
        this.isSupported = FormatSupport.getSupport(support, false);
    }

    @Override
    public int compareTo(Object object) {
        TrackScore other = (TrackScore)object;
        return KA.a.c(this.isSupported, other.isSupported).c(this.isDefault, other.isDefault).e();
    }

}
