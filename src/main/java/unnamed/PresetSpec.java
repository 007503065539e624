/*
 * Subclass of PresetSpecBase that passes its four constructor values straight to the base. It
 * exposes shared static instances: a provider and a mapper both built with 5, and three listener
 * or probe objects created once at class load.
 */
package unnamed;

public final class PresetSpec extends PresetSpecBase {
    public static final PresetProvider provider = new PresetProvider(5);
    public static final PresetMapper mapper = new PresetMapper(5);
    public static final FailureListener failureListener = new FailureListener();
    public static final ProfileInstallHandler profileInstallHandler = new ProfileInstallHandler();
    public static final WillDisappearProbe willDisappearProbe = new WillDisappearProbe();

    public PresetSpec(int i, String str, int i2, String str2) {
        super(i, str, i2, str2);
    }
}
