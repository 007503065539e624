/*
 * Wraps a ResponseHandler delegate and always reports itself as not nullable. Asking for a
 * nullable version unwraps to the delegate made nullable, while a not-null request returns this
 * wrapper itself. Changing attributes rebuilds the wrapper around a re-attributed delegate.
 * replaceWith takes the replacement's abbreviation and, when it is flexible or dynamic, makes it
 * not-null, rewrapping each part that was flexible.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class DelegatingSimpleType extends BaseResult implements SimpleTypeMarker {
   /**
    * Attribute changes and nullable requests go through this delegate.
    */
   public final ResponseHandler delegate;

   public DelegatingSimpleType(ResponseHandler delegate) {
      super();
      SharedHelpers.checkParameterNotNull(delegate, "delegate");
      this.delegate = delegate;
   }

   @Override
   public ResponseHandler withAttributes(TypeAttributes newAttributes) {
      SharedHelpers.checkParameterNotNull(newAttributes, "newAttributes");
      return new DelegatingSimpleType(this.delegate.withAttributes(newAttributes));
   }

   @Override
   public final ResponseHandler getDelegate() {
      return this.delegate;
   }

   @Override
   public TypeResult replaceWith(TypeBase replacement) {
      SharedHelpers.checkParameterNotNull(replacement, "replacement");
      TypeResult abbreviation = replacement.getAbbreviation();
      // An abbreviation that is neither flexible nor dynamic is returned unchanged.
      if (!FlexibilityUtils.isFlexibleType(abbreviation) && !FlexibilityUtils.isDynamicType(abbreviation)) {
         return abbreviation;
      } else if (abbreviation instanceof ResponseHandler) {
         ResponseHandler simpleType = (ResponseHandler)abbreviation;
         ResponseHandler notNullType = simpleType.withNullability(false);
         // A simple abbreviation is made not-null and wrapped again only when it was flexible
         // itself.
         return !FlexibilityUtils.isFlexibleType(simpleType) ? notNullType : new DelegatingSimpleType(notNullType);
      } else if (abbreviation instanceof FlexibleType) {
         FlexibleType type1 = (FlexibleType)abbreviation;
         ResponseHandler lowerBound = type1.lowerBound;
         // Each bound is made not-null on its own and wrapped only if that bound was flexible,
         // then both are rebuilt into one flexible type with the abbreviation's attributes.
         ResponseHandler lowerNotNull = lowerBound.withNullability(false);
         ResponseHandler lower = FlexibilityUtils.isFlexibleType(lowerBound) ? new DelegatingSimpleType(lowerNotNull) : lowerNotNull;

         ResponseHandler upperBound = type1.upperBound;
         ResponseHandler upperNotNull = upperBound.withNullability(false);
         ResponseHandler upper = FlexibilityUtils.isFlexibleType(upperBound) ? new DelegatingSimpleType(upperNotNull) : upperNotNull;

         return KotlinTypeFactory.createFlexibleType(FutureUtil.combine(lower, upper), KotlinTypeFactory.getAttributes(abbreviation));
      } else {
         // Any other abbreviation shape is an error.
         throw new NoWhenBranchMatchedException();
      }
   }

   @Override
   public BaseResult replaceDelegate(ResponseHandler newDelegate) {
      return new DelegatingSimpleType(newDelegate);
   }

   @Override
   public boolean isDelegatingType() {
      return true;
   }

   @Override
   public boolean isMarkedNullable() {
      // Fixed at false whatever the delegate says, since nullability is kept off while this
      // wrapper is in place.
      return false;
   }

   @Override
   public TypeResult replaceAttributes(TypeAttributes newAttributes) {
      SharedHelpers.checkParameterNotNull(newAttributes, "newAttributes");
      return new DelegatingSimpleType(this.delegate.withAttributes(newAttributes));
   }

   @Override
   public ResponseHandler withNullability(boolean nullable) {
      // A nullable request leaves the wrapper behind; a not-null request needs no change, so this
      // same object comes back.
      return nullable ? this.delegate.withNullability(true) : this;
   }
}
