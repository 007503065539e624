/*
 * Static wrappers around the platform PlaybackMetrics and TrackChangeEvent builders, each
 * forwarding one value to the matching setter so callers can fill the builders step by step. The
 * player name and version setters return the builder for chaining; the rest return nothing and
 * change the passed builder in place.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public abstract class MediaMetricsBuilders
{
    public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int videoFramesDropped)
    {
        // Frame counts go straight to the builder; these wrappers add no validation or clamping.
        builder.setVideoFramesDropped(videoFramesDropped);
    }

    public static void setVideoFramesPlayed(PlaybackMetrics.Builder builder, int videoFramesPlayed)
    {
        builder.setVideoFramesPlayed(videoFramesPlayed);
    }

    public static void setWidth(TrackChangeEvent.Builder builder, int width)
    {
        builder.setWidth(width);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String sampleMimeType)
    {
        builder.setSampleMimeType(sampleMimeType);
    }

    public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder)
    {
        // Writes a fixed version string rather than a caller-supplied value.
        return builder.setPlayerVersion("1.4.1");
    }

    public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int audioUnderrunCount)
    {
        builder.setAudioUnderrunCount(audioUnderrunCount);
    }

    public static void setCodecName(TrackChangeEvent.Builder builder, String codecName)
    {
        builder.setCodecName(codecName);
    }

    /**
     * trackType is passed to the TrackChangeEvent.Builder constructor as given.
     */
    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int trackType)
    {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void setTrackHeight(TrackChangeEvent.Builder builder, int videoHeight)
    {
        builder.setHeight(videoHeight);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String containerMimeType)
    {
        builder.setContainerMimeType(containerMimeType);
    }

    public static void setChannelCount(TrackChangeEvent.Builder builder, int channelCount)
    {
        builder.setChannelCount(channelCount);
    }

    public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate)
    {
        builder.setBitrate(bitrate);
    }

    public static PlaybackMetrics.Builder setPlayerName(PlaybackMetrics.Builder builder)
    {
        // Writes a fixed player name rather than a caller-supplied value.
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static void setTrackStateActive(TrackChangeEvent.Builder builder)
    {
        // Sets state 1, the platform's TrackChangeEvent.TRACK_STATE_ON.
        builder.setTrackState(1);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int trackChangeReason)
    {
        builder.setTrackChangeReason(trackChangeReason);
    }

    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType)
    {
        // drmType is passed through unchecked, so it must already be one of the platform DRM type
        // constants.
        builder.setDrmType(drmType);
    }
}
