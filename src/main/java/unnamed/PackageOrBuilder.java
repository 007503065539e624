/*
 * Joins two element interfaces and exposes the shared default instance from
 * PackageDefaults.INSTANCE.
 */
package unnamed;

public interface PackageOrBuilder extends BaseElement, KeyedElement
{
    public static final PackageDefaults DEFAULT_INSTANCE = PackageDefaults.INSTANCE;
}
