/*
 * Reads one property of a JavaScript typed array when invoked, chosen by kind: 0 calls the array's
 * g helper, 1 gives length, 2 gives byteLength and any other kind gives byteOffset.
 */
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

public final class TypedArrayGetter implements Invokable {
    public final int kind;
    public final JavaScriptTypedArray array;

    public TypedArrayGetter(JavaScriptTypedArray javaScriptTypedArray, int kind) {
        this.kind = kind;
        this.array = javaScriptTypedArray;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return JavaScriptTypedArray.g(this.array);
            case 1:
                // The property arrives as a double and is cast to int, which drops any fractional
                // part.
                return Integer.valueOf((int) this.array.getProperty("length").getDouble());
            case 2:
                return Integer.valueOf((int) this.array.getProperty("byteLength").getDouble());
            default:
                return Integer.valueOf((int) this.array.getProperty("byteOffset").getDouble());
        }
    }
}
