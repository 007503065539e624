/*
 * Holds an ad size and an optional bid floor as a value type, with equality and hashing over both
 * nullable fields.
 */
package unnamed;

import com.unity3d.mediation.LevelPlayAdSize;

public final class AdConfig {
   public final LevelPlayAdSize adSize;
   public final Double bidFloor;

   public AdConfig(LevelPlayAdSize adSize, Double bidFloor) {
      this.adSize = adSize;
      this.bidFloor = bidFloor;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof AdConfig) {
         AdConfig config = (AdConfig)other;
         return SharedHelpers.objectsEqual(this.adSize, config.adSize) && SharedHelpers.objectsEqual(this.bidFloor, config.bidFloor);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      LevelPlayAdSize size = this.adSize;
      int floorHash = 0;
      int result;
      if (size == null) {
         result = 0;
      } else {
         result = size.hashCode();
      }

      // Null fields hash as 0, so a config with both fields null hashes to 0.
      result *= 31;
      Double floor = this.bidFloor;
      if (floor != null) {
         floorHash = floor.hashCode();
      }

      // The result is multiplied by 31 once more with nothing added, and toString always reports
      // placementName as the fixed text null.
      return (result + floorHash) * 31;
   }

   @Override
   public final String toString() {
      return "Config(adSize=" + this.adSize + ", bidFloor=" + this.bidFloor + ", placementName=null)";
   }
}
