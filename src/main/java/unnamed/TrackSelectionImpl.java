package unnamed;

import android.os.SystemClock;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;

import java.util.List;

public final class TrackSelectionImpl extends BaseTrackSelection {
   public int selectedIndex;

   public TrackSelectionImpl(TrackGroup group, int[] tracks) {
      super(group, tracks);
   }

   @Override
   public final int getSelectedIndex() {
      return this.selectedIndex;
   }

   @Override
   public final Object getSelectionData() {
      return null;
   }

   @Override
   public final void updateSelectedTrack(long position, long bufferedDuration, long availableDuration, List queue, MediaChunkIterator[] iterators) {
      long now = SystemClock.elapsedRealtime();
      // The current track is kept while it is not excluded.
      if (!this.isTrackExcluded(this.selectedIndex, now)) {
         return;
      }

      // Otherwise the highest index that is not excluded is chosen. If every track is
      // excluded, this throws IllegalStateException.
      for (int i = this.length - 1; i >= 0; i--) {
         if (!this.isTrackExcluded(i, now)) {
            this.selectedIndex = i;
            return;
         }
      }

      throw new IllegalStateException();
   }

   @Override
   public final int getSelectionReason() {
      return 0;
   }
}
