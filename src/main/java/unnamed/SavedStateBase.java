/*
 * Base Parcelable that carries a parent's saved state and uses EMPTY_STATE as a marker for "no
 * parent state". Passing EMPTY_STATE to the constructor stores null, and a null argument is
 * rejected.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Creator<SavedStateBase> CREATOR = new SavedStateCreator(1);

    public final Parcelable superState;

    public SavedStateBase() {
        this.superState = null;
    }

    public SavedStateBase(Parcelable superState) {
        if (superState != null) {
            this.superState = superState != EMPTY_STATE ? superState : null;
        } else {
            throw new IllegalArgumentException("superState must not be null");
        }
    }

    public SavedStateBase(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // A null read from the parcel becomes EMPTY_STATE, so an unparcelled instance never has a
        // null superState.
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }
}
