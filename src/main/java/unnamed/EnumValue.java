/*
 * Constant for one enum entry, identified by a class id and an entry name. Its type is looked up
 * in a module, and the error type is used when the class is missing or is not an enum class.
 */
package unnamed;

import kotlin.Pair;

public final class EnumValue extends ConstantExpression {
    public final ClassIdentity enumClassId;

    public final SimpleName enumEntryName;

    public EnumValue(ClassIdentity enumClassId, SimpleName enumEntryName) {
        super(new Pair(enumClassId, enumEntryName));
        this.enumClassId = enumClassId;
        this.enumEntryName = enumEntryName;
    }

    @Override
    public final TypeBase getType(ModuleScope module) {
        ClassIdentity classId = this.enumClassId;
        ClassDescriptor enumClass = DescriptorLookup.findClass(module, classId);
        // A class that is found but is not an enum class is treated as not found.
        if (enumClass != null && !ClassIdResolver.isKind(enumClass, ClassCategory.ENUM_CLASS)) {
            enumClass = null;
        }

        TypeBase realType = enumClass != null ? enumClass.defaultType() : null;
        if (realType == null) {
            // The error type records both the class id and the entry name.
            realType = ErrorTypes.createErrorType(ErrorTypeKind.ERROR_ENUM_TYPE, classId.toString(), this.enumEntryName.value);
        }

        return realType;
    }

    @Override
    public final String toString() {
        // Uses the short class name, for example "Color.RED".
        return this.enumClassId.getShortName() +
                ("." + this.enumEntryName);
    }
}
