/*
 * Adapter for the automatic track-selection row. It shows the auto label, with a check when the
 * player's current parameters override none of this adapter's track groups. Clicking the row fires
 * a listener built with code 13, and setSelectedId stores the chosen id in slot 1 of the owner's
 * settings descriptions.
 */
package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Assertions;

import com.norrebex.gamebooster.R;

public final class TrackSelectionAdapter extends TrackAdapterBase {
   public final PlayerHost owner;

   public TrackSelectionAdapter(PlayerHost host) {
      super(host);
      this.owner = host;
   }

   @Override
   public final void bindViewHolder(TrackViewHolder holder) {
      holder.textView.setText(R.string.exo_track_selection_auto);
      boolean noOverride;
      if (!this.hasOverride(Assertions.checkNotNull(this.owner.player).getTrackSelectionParameters())) {
         noOverride = true;
      } else {
         noOverride = false;
      }

      // noOverride ^ true is its negation: with no override the check is visible (0), otherwise it
      // is invisible (4) but keeps its space.
      holder.checkView.setVisibility(noOverride ^ true ? 4 : 0);
      holder.itemView.setOnClickListener(new ClickListener(this, 13));
   }

   @Override
   public final void setSelectedId(String id) {
      this.owner.settings.descriptions[1] = id;
   }

   /**
    * Returns true as soon as any listed track's group has an override; an empty track list gives
    * false.
    */
   public final boolean hasOverride(TrackSelectionParameters parameters) {
      for (int index = 0; index < this.tracks.size(); ++index) {
         TrackGroup group = ((TrackItem)this.tracks.get(index)).group.getMediaTrackGroup();
         if (parameters.overrides.containsKey(group)) {
            return true;
         }
      }

      return false;
   }
}
