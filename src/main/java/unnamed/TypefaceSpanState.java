/*
 * Mutable holder extending AppHelpers, with a public long cachedStyle and a TypefaceHolder
 * reference.
 */
package unnamed;

public final class TypefaceSpanState extends AppHelpers {
    public long cachedStyle;
    public TypefaceHolder typefaceHolder;
}
