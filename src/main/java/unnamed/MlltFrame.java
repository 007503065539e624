/*
 * Value object for an ID3 "MLLT" frame: three reference intervals (MPEG frames, bytes,
 * milliseconds) plus two deviation arrays. It crosses process boundaries as a Parcelable, where
 * the Parcel constructor must read fields in the order writeToParcel writes them; equality and
 * hashing compare the arrays by content.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.util.Util;

import java.util.Arrays;

public final class MlltFrame extends TaggedFrame {
   public static final Parcelable.Creator<MlltFrame> CREATOR = new ParcelCreator(5);
   public final int mpegFramesBetweenReference;
   public final int bytesBetweenReference;
   public final int millisecondsBetweenReference;
   public final int[] bytesDeviations;
   public final int[] millisecondsDeviations;

   public MlltFrame(int mpegFramesBetweenReference, int bytesBetweenReference, int millisecondsBetweenReference, int[] bytesDeviations, int[] millisecondsDeviations) {
      super("MLLT");
      this.mpegFramesBetweenReference = mpegFramesBetweenReference;
      this.bytesBetweenReference = bytesBetweenReference;
      this.millisecondsBetweenReference = millisecondsBetweenReference;
      this.bytesDeviations = bytesDeviations;
      this.millisecondsDeviations = millisecondsDeviations;
   }

   public MlltFrame(Parcel parcel) {
      super("MLLT");
      // Reads three ints, then two int arrays, mirroring writeToParcel; swapping any step shifts
      // every later value into the wrong field.
      this.mpegFramesBetweenReference = parcel.readInt();
      this.bytesBetweenReference = parcel.readInt();
      this.millisecondsBetweenReference = parcel.readInt();
      this.bytesDeviations = Util.castNonNull(parcel.createIntArray());
      this.millisecondsDeviations = Util.castNonNull(parcel.createIntArray());
   }

   @Override
   public final int describeContents() {
      // No file descriptors are written, so the content flags are 0.
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      // Requires the exact runtime class, then compares the deviation arrays element by element.
      if (other != null && MlltFrame.class == other.getClass()) {
         MlltFrame frame = (MlltFrame)other;
         if (this.mpegFramesBetweenReference == frame.mpegFramesBetweenReference
               && this.bytesBetweenReference == frame.bytesBetweenReference
               && this.millisecondsBetweenReference == frame.millisecondsBetweenReference
               && Arrays.equals(this.bytesDeviations, frame.bytesDeviations)
               && Arrays.equals(this.millisecondsDeviations, frame.millisecondsDeviations)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Chains with multiplier 31 from the seed 527 (17 × 31), wrapping on overflow. Example: 1,
      // 2, 3 with both arrays empty (each hashes to 1): ((528·31+2)·31+3)·31 = 15731663, then
      // (1+15731663)·31 = 487681584, plus 1 gives 487681585.
      int result = (((527 + this.mpegFramesBetweenReference) * 31 + this.bytesBetweenReference) * 31 + this.millisecondsBetweenReference) * 31;
      int withBytes = (Arrays.hashCode(this.bytesDeviations) + result) * 31;
      return Arrays.hashCode(this.millisecondsDeviations) + withBytes;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // This write order is the format the Parcel constructor reads back.
      parcel.writeInt(this.mpegFramesBetweenReference);
      parcel.writeInt(this.bytesBetweenReference);
      parcel.writeInt(this.millisecondsBetweenReference);
      parcel.writeIntArray(this.bytesDeviations);
      parcel.writeIntArray(this.millisecondsDeviations);
   }
}
