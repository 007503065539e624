// Stand-in for the last Parcelable of the merged creator MultiParcelCreator (its default branch): a
// class of a library that is not served and that the tree does not name: only the members this
// project calls.
package unnamed;

import android.os.Parcel;

/**
 * Neither the tree nor the served libraries hold this class: the served Parcelables whose creator
 * builds them from a Parcel all come before Play Review's ReviewInfo (type 8) in the merge order.
 * It keeps no data, so the parcel is left unread.
 */
public final class FallbackParcel {
    public FallbackParcel(Parcel parcel) {
    }
}
