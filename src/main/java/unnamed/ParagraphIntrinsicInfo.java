/*
 * Value object that pairs a paragraph's metrics with the start and end indices it covers.
 * Equality, hashing and the text form are all built from those three fields.
 */
package unnamed;

public final class ParagraphIntrinsicInfo {
   public final int endIndex;
   public final ParagraphMetrics intrinsics;
   public final int startIndex;

   public ParagraphIntrinsicInfo(ParagraphMetrics intrinsics, int startIndex, int endIndex) {
      this.intrinsics = intrinsics;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity returns true at once; otherwise other must be of the same class, with equal
      // metrics and identical indices.
      if (this != other) {
         if (other instanceof ParagraphIntrinsicInfo) {
            ParagraphIntrinsicInfo info = (ParagraphIntrinsicInfo)other;
            if (this.intrinsics.equals(info.intrinsics) && this.startIndex == info.startIndex && this.endIndex == info.endIndex) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Uses the same three fields as equals, so equal instances give equal hashes whenever the
      // metrics' own hash agrees with their equals.
      return Integer.hashCode(this.endIndex) + CpuPathFormatter.combine(this.startIndex, this.intrinsics.hashCode() * 31, 31);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ParagraphIntrinsicInfo(intrinsics=");
      builder.append(this.intrinsics);
      builder.append(", startIndex=");
      builder.append(this.startIndex);
      builder.append(", endIndex=");
      // The helper is given endIndex and the closing ')' to complete the text begun above.
      return MessageBuilder2.finish(builder, this.endIndex, ')');
   }
}
