/*
 * Zero-argument function singleton that builds a new PropertiesData on every invoke call.
 */
package unnamed;

public final class PropertiesFactory extends ArityLambda implements NoArgFunction {

    public static final PropertiesFactory INSTANCE = new PropertiesFactory();
    public PropertiesFactory() {
        super(0);
    }
    @Override
    public final Object invoke() {
        return (PropertiesData) (new PropertiesData());
    }
}
