/*
 * Invokable whose result depends on kind: 0 returns the owner descriptor's getter, and any other
 * value resolves the target property through CollectionBase.resolveValue with true.
 */
package unnamed;

public final class GetterOrDefault implements Invokable {
    /**
     * Set once at construction; selects the branch taken in invoke.
     */
    public final int kind;
    public final ReflectProperty target;

    public GetterOrDefault(ReflectProperty target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ReflectPropertyBase property = this.target;
                    GetterDescriptor getter = property.owner().descriptor().getGetter();
                    // Falls back to a generated default getter when none is declared
                    return getter == null ? DefaultAccessors.createGetter(property.owner().descriptor(), BaseSpec.empty) : getter;
                }
            default:
                return CollectionBase.resolveValue(this.target, true);
        }
    }
}
