package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.versionedparcelable.ParcelImpl;

import com.facebook.common.callercontext.ContextChain;
import com.google.android.play.core.review.ReviewInfo;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * One creator serves several Parcelable classes, chosen by type. Types 0 to 8 map to fixed classes
 * and any other value to FallbackParcel. newArray and createFromParcel must keep the same
 * numbering. Types 1 to 9 follow the merged creators' class names in sorted order; types 1, 4, 5
 * and 6 are the served classes that fit between their neighbours and whose creators build them
 * from the Parcel. The last class is in neither the tree nor the served libraries.
 */
public final class MultiParcelCreator implements Parcelable.Creator {
    public final int type;

    public MultiParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new StaggeredGridLayoutManager.SavedState[i];
            case 1:
                return new EventMessage[i];
            case 2:
                return new TextInformationFrame[i];
            case 3:
                return new TimeRange[i];
            case 4:
                return new VorbisComment[i];
            case 5:
                return new ParcelImpl[i];
            case 6:
                return new ContextChain[i];
            case 7:
                return new VpnSessionConfig[i];
            case 8:
                return new ReviewInfo[i];
            default:
                return new FallbackParcel[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                // StaggeredGridLayoutManager's saved state: its fields are package-private, so the
                // library's own creator reads the parcel (anchor positions, the span offset and
                // span lookup arrays, the three layout flags, then the full-span items).
                return StaggeredGridLayoutManager.SavedState.CREATOR.createFromParcel(parcel);
            case 1:
                // media3's emsg EventMessage; its Parcel constructor is package-private, so the
                // library's own creator reads the parcel.
                return EventMessage.CREATOR.createFromParcel(parcel);
            case 2: {
                // The id and the value array must be present. The second string may be null.
                String id = Assertions.checkNotNull(parcel.readString());
                String readString = parcel.readString();
                String[] values = (String[]) Assertions.checkNotNull(parcel.createStringArray());
                return new TextInformationFrame(id, readString, ImmutableList.copyOf(values));
            }
            case 3: {
                long readLong = parcel.readLong();
                long readLong2 = parcel.readLong();
                return new TimeRange(readLong, readLong2);
            }
            case 4:
                // media3's Vorbis comment (key, value), read by the library's creator.
                return VorbisComment.CREATOR.createFromParcel(parcel);
            case 5:
                // androidx.versionedparcelable's ParcelImpl (its Parcel constructor is protected).
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 6:
                // Fresco's caller-context chain (its Parcel constructor is protected).
                return ContextChain.CREATOR.createFromParcel(parcel);
            case 7: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int readInt = parcel.readInt();
                int readInt2 = parcel.readInt();
                int readInt3 = parcel.readInt();
                int readInt4 = parcel.readInt();
                int readInt5 = parcel.readInt();
                int readInt6 = parcel.readInt();
                int readInt7 = parcel.readInt();
                int readInt8 = parcel.readInt();
                ArrayList<String> createStringArrayList = parcel.createStringArrayList();
                String readString2 = parcel.readString();
                boolean z2 = parcel.readInt() != 0;
                int readInt9 = parcel.readInt();
                boolean z3 = parcel.readInt() != 0;
                int readInt10 = parcel.readInt();
                // Java evaluates arguments left to right, so the final readInt and readString
                // still follow the parcel order.
                return new VpnSessionConfig(readInt, readInt2, readInt3, readInt4, readInt5, readInt6, readInt7, readInt8, createStringArrayList, readString2, z2, readInt9, z3, readInt10, parcel.readInt(), parcel.readString());
            }
            case 8:
                // The PendingIntent is read with ReviewInfo's class loader, then a nonzero int
                // becomes the flag; ReviewInfo.zzc is Play Review's factory for its implementation.
                return ReviewInfo.zzc((PendingIntent) parcel.readParcelable(ReviewInfo.class.getClassLoader()), parcel.readInt() != 0);
            default:
                return new FallbackParcel(parcel);
        }
    }
}
