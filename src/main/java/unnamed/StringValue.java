/*
 * A string constant whose type is the module's built-in string type. toString wraps the value in
 * double quotes, turning abc into "abc".
 */
package unnamed;

public final class StringValue extends ConstantExpression {
    public StringValue(Object value) {
        super(value);
    }

    @Override
    public final TypeBase getType(ModuleContext module) {
        SharedHelpers.checkParameterNotNull(module, "module");
        return module.builtIns().stringType();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('"');
        builder.append((String)this.value);
        builder.append('"');
        return builder.toString();
    }
}
