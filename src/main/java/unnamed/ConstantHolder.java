/*
 * Gives every implementer of ConstantBase a shared DEFAULT constant bound to the single
 * ConstantDefaults instance.
 */
package unnamed;

public interface ConstantHolder extends ConstantBase {
    ConstantDefaults DEFAULT = ConstantDefaults.INSTANCE;
}
