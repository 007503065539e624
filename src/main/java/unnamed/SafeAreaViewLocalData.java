/*
 * Value holder for safe-area insets, mode and edges, with equality and hashing by value. The
 * constructor rejects a null insets or mode; edges is not checked.
 */
package unnamed;

public final class SafeAreaViewLocalData {
   public final EdgeInsets insets;
   public final SafeAreaViewMode mode;
   public final SafeAreaViewEdges edges;

   public SafeAreaViewLocalData(EdgeInsets insets, SafeAreaViewMode mode, SafeAreaViewEdges edges) {
      SharedHelpers.checkParameterNotNull(insets, "insets");
      SharedHelpers.checkParameterNotNull(mode, "mode");
      this.insets = insets;
      this.mode = mode;
      this.edges = edges;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SafeAreaViewLocalData)) {
         return false;
      } else {
         SafeAreaViewLocalData that = (SafeAreaViewLocalData)other;
         if(!SharedHelpers.objectsEqual(this.insets, that.insets)) {
            return false;
         } else if(this.mode != that.mode) {
            return false;
         } else {
            return SharedHelpers.objectsEqual(this.edges, that.edges);
         }
      }
   }

   @Override
   public int hashCode() {
      int result = this.insets.hashCode();
      // Combines the three hashes as (insets·31 + mode)·31 + edges; for example, hashes 1, 2 and 3
      // give (31 + 2)·31 + 3 = 1026.
      result = (result * 31 + this.mode.hashCode()) * 31 + this.edges.hashCode();
      return result;
   }

   @Override
   public String toString() {
      return "SafeAreaViewLocalData(insets=" + this.insets + ", mode=" + this.mode + ", edges=" + this.edges + ")";
   }
}
