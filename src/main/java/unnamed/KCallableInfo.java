/*
 * Callable descriptor exposing modifier checks, type info, and variants with changed nullability
 * or substituted input.
 */
package unnamed;

public interface KCallableInfo extends Descriptor {
    KCallableInfo makeNullable();

    KCallableInfo substitute(ResolveInput resolveInput);

    KCallableInfo withoutNullability();

    public boolean isNullable();

    public boolean isInfix();

    public boolean isInline();

    boolean isOperator();

    boolean isSuspend();

    boolean isDynamic();

    Te0 getTypeInfo();

    boolean isExtension();
}
