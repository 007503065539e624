/*
 * Wraps an integer constant whose type is always the module's built-in primitive int, whatever the
 * value; module must not be null.
 */
package unnamed;

public final class ClearTextEndIconSpec extends ConstantValueBase {

    public ClearTextEndIconSpec(int value) {
        super(value);
    }

    @Override
    public final TypeBase getType(ModuleInfo module) {
        SharedHelpers.checkParameterNotNull(module, "module");
        BuiltInTypes builtInTypes = module.getBuiltInTypes();
        return builtInTypes.getPrimitiveType(PrimitiveKind.INT);
    }
}
