/*
 * Checks whether a function carries one of a fixed set of special built-in names. If it does,
 * finds the overridden declaration that matches the special built-in predicate.
 */
package unnamed;

public abstract class BuiltinSignatures extends SpecialSignatureNames {
    public static final int DEFAULT_FLAGS = 0;

    public static final KCallableInfo findSpecialBuiltin(KCallableInfo functionDescriptor) {
        SharedHelpers.checkParameterNotNull(functionDescriptor, "functionDescriptor");
        SimpleName name = ((NamedDeclaration) functionDescriptor).getName();
        SharedHelpers.requireNonNullWithSuffix(name, "getName(...)");
        // A name outside the shared specialNames set returns null without walking the override
        // hierarchy.
        if (!isSpecialName(name)) {
            return null;
        }
        return (KCallableInfo) DescriptorHelper.firstOverridden(functionDescriptor, OverridePredicates.SPECIAL_BUILTIN);
    }

    public static boolean isSpecialName(SimpleName name) {
        SharedHelpers.checkParameterNotNull(name, "<this>");
        return SpecialSignatureNames.specialNames.contains(name);
    }
}
