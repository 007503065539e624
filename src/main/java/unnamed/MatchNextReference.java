/*
 * Function reference object for MatchResultIterable.next: invoking NEXT with an iterable casts it
 * to RegexMatch and returns that match's next result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MatchNextReference extends FunctionReference implements Function1 {
    public static final MatchNextReference NEXT = new MatchNextReference(1, MatchResultIterable.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    @Override
    public final Object invoke(Object o) {
        MatchResultIterable p0 = (MatchResultIterable) o;
        // A null argument fails this parameter check before the cast is reached.
        SharedHelpers.checkParameterNotNull(p0, "p0");
        return ((RegexMatch) p0).next();
    }

    public MatchNextReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
