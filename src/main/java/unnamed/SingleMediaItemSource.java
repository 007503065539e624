/*
 * Media3 source that exposes one image item as a single-window timeline of fixed duration. It
 * serves the item through an ImageMediaPeriod built from the item's URI and MIME type. The item
 * can be swapped under a lock, but only for one with the same URI and MIME type and a compatible
 * duration. Preparing and creating periods always read the current item.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.Objects;

public final class SingleMediaItemSource extends BaseMediaSource {

  public final long durationUs;

  public MediaItem mediaItem;

  /**
   * Constructs an instance.
   *
   * @param mediaItem The single media item exposed through the source's timeline.
   * @param durationUs The duration for the single media item, in microseconds.
   */
  public SingleMediaItemSource(MediaItem mediaItem, long durationUs) {
    this.mediaItem = mediaItem;
    this.durationUs = durationUs;
  }

  @Override
  public final synchronized MediaItem getMediaItem() {
    return mediaItem;
  }

  @Override
  public final synchronized void setMediaItem(MediaItem mediaItem) {
    this.mediaItem = mediaItem;
  }

  @Override
  public final PeriodSource createPeriod(IndexPayload idPayload, ByteArrayAllocator allocator, long startPositionUs) {
    MediaItem mediaItem = getMediaItem();
    // Throws NullPointerException when the item has no local configuration or no MIME type. The
    // period id, allocator and start position are not used.
    Assertions.checkNotNull(mediaItem.localConfiguration);
    Assertions.checkNotNull(
        mediaItem.localConfiguration.mimeType,
        "Externally loaded mediaItems require a MIME type.");
    return new ImageMediaPeriod(
            mediaItem.localConfiguration.uri, mediaItem.localConfiguration.mimeType);
  }

  /**
   * Nothing is left to fail later, because the timeline is built synchronously in
   * prepareSourceInternal.
   */
  @Override
  public final void maybeThrowSourceInfoRefreshError() {
    // Do nothing.
  }

  @Override
  public final boolean canUpdateMediaItem(MediaItem mediaItem) {
    MediaItem.LocalConfiguration newConfiguration = mediaItem.localConfiguration;
    MediaItem.LocalConfiguration currentConfiguration =
        Assertions.checkNotNull(getMediaItem().localConfiguration);

    // Example: an imageDurationMs of 5000 converts to 5,000,000 us and is accepted only if the
    // fixed durationUs is 5,000,000. An unset duration skips this check, and a null configuration
    // is always refused.
    return newConfiguration != null
        && newConfiguration.uri.equals(currentConfiguration.uri)
        && Objects.equals(newConfiguration.mimeType, currentConfiguration.mimeType)
        && (newConfiguration.imageDurationMs == C.TIME_UNSET
            || Util.msToUs(newConfiguration.imageDurationMs) == durationUs);
  }

  @Override
  public final void releasePeriod(PeriodSource periodSource) {
    ((ImageMediaPeriod) periodSource).getClass();
  }

  @Override
  public final void prepareSourceInternal(MediaTransferListener mediaTransferListener) {
    SingleWindowTimeline timeline =
        new SingleWindowTimeline(
            C.TIME_UNSET,
            C.TIME_UNSET,
            durationUs,
            durationUs,
            0,
            0,
            true,
            false,
            false,
            null,
            getMediaItem(),
            null);
    // Publishes a one-window timeline whose period and window both last durationUs and that
    // carries the current media item.
    refreshSourceInfo(timeline);
  }

  @Override
  public final void releaseSourceInternal() {
    // Do nothing.
  }
}
