/*
 * Keeps a shared default spec from K8.x0 and an Fq helper, both created once when the class
 * initializes.
 */
package unnamed;

public final class AnimationDefaults2 {
    public static final KY1 defaultSpec;
    public static final Fq fallbackHelper;

    public static final AnimationDefaults2 INSTANCE = new AnimationDefaults2();

    static {
        defaultSpec = K8.x0(0.0f, 7, null);
        fallbackHelper = new Fq();
    }
}
