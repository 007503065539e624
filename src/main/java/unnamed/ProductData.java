/*
 * Value holder for an optional product id; equality, hash code and text form all depend on that id
 * alone.
 */
package unnamed;

public final class ProductData {
   public final Integer productId;

   @Override
   public final String toString() {
      return "ProductData{productId=" + this.productId + "}";
   }

   public ProductData(Integer productId) {
      this.productId = productId;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (other instanceof ProductData) {
            ProductData that = (ProductData) other;
            Integer productId = this.productId;
            // Two instances with null ids are equal, and a null id never equals a non-null one.
            if (productId == null) {
               return that.productId == null;
            }

            result = productId.equals(that.productId);
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      Integer productId = this.productId;
      int hash;
      if (productId == null) {
         hash = 0;
      } else {
         hash = productId.hashCode();
      }

      // Hashing only the id keeps this consistent with equals; a null id gives 0 ^ 1000003 =
      // 1000003.
      return hash ^ 1000003;
   }
}
