/*
 * Wraps a ResponseHandler delegate and returns new handlers rather than changing itself when
 * attributes or nullability differ.
 */
package unnamed;

public abstract class DelegatingResult extends BaseResult {
   public final ResponseHandler delegate;

   @Override
   public final ResponseHandler withAttributes(ResultAttributes newAttributes) {
      SharedHelpers.checkParameterNotNull(newAttributes, "newAttributes");
      // Compares attributes by reference, so an equal but different attributes object still
      // produces a new AttributedResult.
      return newAttributes != getAttributes()?(ResponseHandler)(new AttributedResult(this, newAttributes)):(ResponseHandler)this;
   }

   @Override
   public final ResponseHandler getDelegate() {
      return this.delegate;
   }

   @Override
   public final ResponseHandler withNullability(boolean enabled) {
      // When the nullability differs, it is rebuilt from the delegate and then this handler's
      // attributes are put back on.
      return enabled == this.isNullable()?(ResponseHandler)this:this.getDelegate().withNullability(enabled).withAttributes(this.getAttributes());
   }

   public DelegatingResult(ResponseHandler delegate) {
      this.delegate = delegate;
   }
}
