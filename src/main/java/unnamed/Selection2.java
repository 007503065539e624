/*
 * Value type for a selection with start and end anchors and a crossed-handles flag. copy$default
 * keeps existing anchors selected by mask bits while always taking the passed flag.
 */
package unnamed;

public final class Selection2 {
   public final SelectionAnchor end;
   public final boolean handlesCrossed;
   public final SelectionAnchor start;

   public Selection2(SelectionAnchor start, SelectionAnchor end, boolean handlesCrossed) {
      this.start = start;
      this.end = end;
      this.handlesCrossed = handlesCrossed;
   }

   /**
    * Bit 1 keeps the current start and bit 2 the current end; with mask 3 only handlesCrossed
    * comes from the arguments.
    */
   public static Selection2 copy$default(Selection2 selection, SelectionAnchor start, SelectionAnchor end, boolean handlesCrossed, int mask) {
      if ((mask & 1) != 0) {
         start = selection.start;
      }

      if ((mask & 2) != 0) {
         end = selection.end;
      }

      return new Selection2(start, end, handlesCrossed);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Selection2)) {
         return false;
      } else {
         Selection2 selection = (Selection2)other;
         if (!SharedHelpers.objectsEqual(this.start, selection.start)) {
            return false;
         } else if (!SharedHelpers.objectsEqual(this.end, selection.end)) {
            return false;
         } else {
            return this.handlesCrossed == selection.handlesCrossed;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Both anchors must be non-null here, or hashCode throws NullPointerException, even though
      // equals accepts nulls.
      int startHash = this.start.hashCode();
      int endHash = this.end.hashCode();
      // Boolean.hashCode adds 1231 for true and 1237 for false to (startHash * 31 + endHash) * 31.
      return Boolean.hashCode(this.handlesCrossed) + (startHash * 31 + endHash) * 31;
   }

   @Override
   public final String toString() {
      return CpuPathFormatter.appendAndClose(new StringBuilder("Selection(start=").append(this.start).append(", end=").append(this.end)
              .append(", handlesCrossed="), this.handlesCrossed, ')');
   }
}
