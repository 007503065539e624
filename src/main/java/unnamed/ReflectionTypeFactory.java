/*
 * Factory for Kotlin-style reflection objects: it builds class references and types from Java
 * classes, while the as-methods and identity return their argument as another interface. Type
 * flags live in KTypeImpl's bits, with createType setting bit 1 from its boolean and
 * withDefinitelyNotNull adding bit 2.
 */
package unnamed;

import java.util.List;

// Creates reflection objects for classes and types, and passes references through unchanged.
public class ReflectionTypeFactory {

    public KTypeMapping identity(ClassReferenceSource classReferenceSource) {
        return classReferenceSource;
    }

    public ClassId createKClass(Class jClass) {
        ClassId classId = new ClassReference(jClass);
        return classId;
    }

    public KClass createClassRef(Class cls) {
        return new KClassImpl(cls);
    }

    // Returns a copy of the type with flag 2 set.
    public KType withDefinitelyNotNull(KType kType) {
        // Expects a KTypeImpl; any other KType fails this cast.
        KTypeImpl impl = (KTypeImpl) kType;
        KTypeClassifier classifier = kType.getClassifier();
        List arguments = kType.getArguments();
        impl.getClass();
        // OR keeps bits already set, so flags 1 becomes 3 and 2 stays 2.
        int i = impl.flags | 2;
        return new KTypeImpl(classifier, arguments, i);
    }

    public SettableProperty asTypeRef(ReflectivePropertyReference reflectivePropertyReference) {
        return reflectivePropertyReference;
    }

    public KPropertyAccess asPropertyRef(JavaPropertyRef javaPropertyRef) {
        return javaPropertyRef;
    }

    public KFunctionAccess asFunctionRef(JavaFunctionRef javaFunctionRef) {
        return javaFunctionRef;
    }

    public KParameterSource asParameterRef(JavaParameterRef javaParameterRef) {
        return javaParameterRef;
    }

    public KTypeProjectionSource asTypeProjectionRef(JavaTypeArgumentRef javaTypeArgumentRef) {
        return javaTypeArgumentRef;
    }

    // Renders the lambda's first generic interface, without the "kotlin.jvm.functions." prefix.
    public String getLambdaName(LambdaObject lambdaObject) {
        // Needs the lambda class to implement at least one interface; only the first is read.
        String string = lambdaObject.getClass().getGenericInterfaces()[0].toString();
        if (!string.startsWith("kotlin.jvm.functions.")) {
            return string;
        }
        // 21 is the prefix length, so "kotlin.jvm.functions.Function1<...>" becomes
        // "Function1<...>".
        String substring = string.substring(21);
        return substring;
    }

    public String getClassifierName(BaseFunction baseFunction) {
        return getLambdaName(baseFunction);
    }

    public KType createType(ClassId classId, List list, boolean z) {
        SharedHelpers.checkParameterNotNull(classId, "classifier");
        SharedHelpers.checkParameterNotNull(list, "arguments");
        // The boolean becomes flag bit 1, with 0 when false.
        return new KTypeImpl(classId, list, z ? 1 : 0);
    }
}
