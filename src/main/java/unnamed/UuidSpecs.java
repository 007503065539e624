/*
 * Exposes a single default UuidSpec, created from the RHO constant while the class's static
 * initializer runs.
 */
package unnamed;

import java.util.UUID;

public abstract class UuidSpecs {
   public static final UuidSpec DEFAULT_SPEC;

   static {
      // Reading DEFAULT_SPEC runs this block, which touches SpecKind and the UuidSpec constants,
      // so both of those classes are initialized first.
      SpecKind[] kinds = SpecKind.$VALUES;
      new UUID(0L,0L);
      new UUID(-1L,-1L);
      new UuidSpec(UuidSpec.ALPHA);
      new UuidSpec(UuidSpec.BETA);
      new UuidSpec(UuidSpec.GAMMA);
      new UuidSpec(UuidSpec.DELTA);
      new UuidSpec(UuidSpec.EPSILON);
      new UuidSpec(UuidSpec.ZETA);
      new UuidSpec(UuidSpec.ETA);
      new UuidSpec(UuidSpec.THETA);
      new UuidSpec(UuidSpec.IOTA);
      new UuidSpec(UuidSpec.KAPPA);
      new UuidSpec(UuidSpec.LAMBDA);
      new UuidSpec(UuidSpec.MU);
      new UuidSpec(UuidSpec.NU);
      new UuidSpec(UuidSpec.XI);
      new UuidSpec(UuidSpec.OMICRON);
      new UuidSpec(UuidSpec.PI);
      DEFAULT_SPEC = new UuidSpec(UuidSpec.RHO);
      new UuidSpec(UuidSpec.SIGMA);
      new UuidSpec(UuidSpec.TAU);
      new UuidSpec(UuidSpec.UPSILON);
      new UuidSpec(UuidSpec.PHI);
      new UuidSpec(UuidSpec.CHI);
      new UuidSpec(UuidSpec.PSI);
      new UuidSpec(UuidSpec.OMEGA);
   }
}
