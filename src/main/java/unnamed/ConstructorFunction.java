/*
 * Function object that builds a TypedArrayWrapper2 from a JavaScriptTypedArray; one shared
 * instance lives in constructorRef, and the superclass gets an arity of 1 and the constructor's
 * signature.
 */
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

import kotlin.jvm.functions.Function1;

public final class ConstructorFunction extends FunctionRefBase implements Function1 {
    public static final ConstructorFunction constructorRef = new ConstructorFunction(1, TypedArrayWrapper2.class, "<init>", "<init>(Lexpo/modules/kotlin/jni/JavaScriptTypedArray;)V", 0);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        JavaScriptTypedArray p0 = (JavaScriptTypedArray) obj;
        SharedHelpers.checkParameterNotNull(p0, "p0");
        return new TypedArrayWrapper2(p0);
    }

    public ConstructorFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
