/*
 * Function reference to the TypedArrayWrapper constructor, shared as CONSTRUCTOR. It wraps a
 * JavaScriptTypedArray after checking that the array is not null.
 */
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

import kotlin.jvm.functions.Function1;

public final class TypedArrayFactory extends FunctionReference implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        JavaScriptTypedArray javaScriptTypedArray = (JavaScriptTypedArray) obj;
        SharedHelpers.checkParameterNotNull(javaScriptTypedArray, "p0");
        return new TypedArrayWrapper(javaScriptTypedArray);
    }

    /**
     * The descriptor names a constructor that takes one JavaScriptTypedArray and returns void,
     * matching arity 1.
     */
    public static final TypedArrayFactory CONSTRUCTOR = new TypedArrayFactory(1, TypedArrayWrapper.class, "<init>", "<init>(Lexpo/modules/kotlin/jni/JavaScriptTypedArray;)V", 0);

    public TypedArrayFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
