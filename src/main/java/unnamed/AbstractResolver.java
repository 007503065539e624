/*
 * Base for resolvers whose subclasses supply member and default resolution; originalDeclaration
 * simply returns original().
 */
package unnamed;

public abstract class AbstractResolver implements ClassDescriptor
{
    public abstract ResolvedScope resolveMember(Substitution login, RefinementContext message);
    public abstract ResolvedScope resolveDefault(RefinementContext id);

    @Override
    public Declaration originalDeclaration()
    {
        return original();
    }
}
