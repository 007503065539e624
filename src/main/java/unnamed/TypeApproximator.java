/*
 * Approximates captured and intersection types for the type shared through INSTANCE. prepareType
 * unwraps its input and sends a single type, or both bounds of a flexible type, through
 * approximateCapturedType. It then combines the result with the lower bound found by ew2.x, which
 * it first prepares recursively through this same method.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.NoWhenBranchMatchedException;

public final class TypeApproximator {
   public static final TypeApproximator INSTANCE = new TypeApproximator();

   public static IU1 approximateCapturedType(IU1 capturedType) {
      gg2 constructor = capturedType.r0();
      Fy0 replaced = null;
      // For a Bu constructor, the lower type comes from the projection only when its variance is
      // IN_VARIANCE; otherwise it is null.
      if (constructor instanceof Bu) {
         Bu captured = (Bu)constructor;
         Gg2 projection = captured.a;
         if (projection.a() != Pl2.IN_VARIANCE) {
            projection = null;
         }

         rI0 projectionType;
         jk2 lowerType;
         if (projection != null && (projectionType = projection.b()) != null) {
            lowerType = projectionType.v0();
         } else {
            lowerType = null;
         }

         // The replacement constructor is built once from the unwrapped supertypes and cached in
         // captured.b for later calls.
         if (captured.b == null) {
            Gg2 originalProjection = captured.a;
            Iterable supertypes = (Iterable)captured.b();
            ArrayList unwrappedSupertypes = new ArrayList<>(sz.t0(supertypes, 10));
            for (rI0 supertype : (Iterable<rI0>)supertypes) {
               unwrappedSupertypes.add(supertype.v0());
            }

            PR supplier = new PR(1, unwrappedSupertypes);
            captured.b = new A81(originalProjection, supplier, null, 8);
         }

         A81 newConstructor = captured.b;
         return new z81(xu.FOR_SUBTYPING, newConstructor, lowerType, capturedType.o0(), capturedType.t0(), 32);
      }

      // Intersection members are approximated only when t0 is true; changed becomes true as soon
      // as one member exists, so an empty intersection is kept as it is.
      if (constructor instanceof Fy0 && capturedType.t0()) {
         Fy0 intersection = (Fy0)constructor;
         Iterable members = intersection.b;
         ArrayList approximatedIntersection = new ArrayList<>(sz.t0(members, 10));
         boolean changed = false;
         for (rI0 member : (Iterable<rI0>)members) {
            approximatedIntersection.add(Sv2.U(member));
            changed = true;
         }

         if (changed) {
            rI0 alternative = intersection.a;
            jk2 alternativeType = alternative != null ? Sv2.U(alternative) : null;
            approximatedIntersection.isEmpty();
            // LinkedHashSet drops duplicate members while keeping their order.
            LinkedHashSet types = new LinkedHashSet<>(approximatedIntersection);
            types.hashCode();
            replaced = new Fy0(types);
            replaced.a = alternativeType;
         }

         capturedType = (replaced != null ? replaced : intersection).f();
      }

      return capturedType;
   }

   public final jk2 prepareType(vI0 type) {
      // Only rI0 inputs are accepted; anything else fails the requirement.
      if (!(type instanceof rI0)) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      jk2 unwrapped = ((rI0)type).v0();
      jk2 approximatedType;
      if (unwrapped instanceof IU1) {
         approximatedType = approximateCapturedType((IU1)unwrapped);
      } else {
         if (!(unwrapped instanceof U80)) {
            throw new NoWhenBranchMatchedException();
         }

         U80 flexible = (U80)unwrapped;
         IU1 upper = flexible.c;
         IU1 lower = flexible.b;
         IU1 lowerResult = approximateCapturedType(lower);
         IU1 upperResult = approximateCapturedType(upper);
         // A flexible type is rebuilt with he0.y only when either bound changed identity;
         // otherwise the unwrapped original is reused.
         approximatedType = lowerResult == lower && upperResult == upper ? unwrapped : he0.y(lowerResult, upperResult);
      }

      // The function reference lets the lower bound be prepared recursively through prepareType.
      V prepare = new V(1, this, TypeApproximator.class, "prepareType",
            "prepareType(Lorg/jetbrains/kotlin/types/model/KotlinTypeMarker;)Lorg/jetbrains/kotlin/types/UnwrappedType;",
            0, 8);
      rI0 lowerBound = ew2.x(unwrapped);
      return ew2.i0(approximatedType, lowerBound != null ? (rI0)prepare.invoke(lowerBound) : null);
   }
}
