/*
 * Immutable value that pairs a child type with a horizontal and a vertical alignment code. equals,
 * hashCode and toString all use the same three fields, so selectors with equal fields compare
 * equal and hash alike.
 */
package unnamed;

public final class BoxChildSelector {
   public final ChildType type;
   public final int horizontalAlignment;
   public final int verticalAlignment;

   public BoxChildSelector(ChildType type, int horizontalAlignment, int verticalAlignment) {
      this.type = type;
      this.horizontalAlignment = horizontalAlignment;
      this.verticalAlignment = verticalAlignment;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BoxChildSelector)) {
         return false;
      } else {
         BoxChildSelector selector = (BoxChildSelector)other;
         // type is compared by reference with !=, not with equals.
         if (this.type != selector.type) {
            return false;
         } else if (this.horizontalAlignment != selector.horizontalAlignment) {
            return false;
         } else {
            return this.verticalAlignment == selector.verticalAlignment;
         }
      }
   }

   @Override
   public final int hashCode() {
      int typeHash = this.type.hashCode() * 31;
      // typeHash already carries the factor 31 before the horizontal alignment is folded in, and
      // the vertical alignment is added last.
      int combined = HashUtils.mix(this.horizontalAlignment, typeHash, 31);
      return Integer.hashCode(this.verticalAlignment) + combined;
   }

   @Override
   public final String toString() {
      // Both alignments are stored as int codes, so toString passes them through the alignment
      // describe helpers instead of printing raw numbers.
      String horizontal = HorizontalAlignment.describe(this.horizontalAlignment);
      String vertical = VerticalAlignment.describe(this.verticalAlignment);
      return "BoxChildSelector(type=" + this.type + ", horizontalAlignment=" + horizontal + ", verticalAlignment=" + vertical + ")";
   }
}
