package unnamed;

import android.os.SystemClock;

import androidx.media3.common.TrackGroup;

import java.util.List;

public final class TrackSelectionImpl extends TrackSelectionBase {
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
   public final void updateSelectedTrack(long position, long bufferedDuration, long availableDuration, List queue, ChunkIterator[] iterators) {
      long now = SystemClock.elapsedRealtime();
      // The current track is kept while it is not blacklisted.
      if (!this.isBlacklisted(this.selectedIndex, now)) {
         return;
      }

      // Otherwise the highest index that is not blacklisted is chosen. If every track is
      // blacklisted, this throws IllegalStateException.
      for (int i = this.length - 1; i >= 0; i--) {
         if (!this.isBlacklisted(i, now)) {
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
