/*
 * Holds one shared AnimationSpecs instance built from the standard spec defaults, created once
 * when the class loads.
 */
package unnamed;

public abstract class SharedDispatcher {
   public static final AnimationSpecs DEFAULT = new AnimationSpecs(SpecDefaults.STANDARD);
}
