/*
 * One-argument lambda with three behaviours chosen by kind. Kind 0 fills a semantics sink with
 * custom actions for an IntPair: two labelled actions bound to the pair, or an empty list when the
 * pair does not match flags. The other kinds are focus-search steps. They return true once the
 * parent is no longer the focused node, or the child search's result. They return null while
 * nothing matched and the scope has more to visit.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SwitchLambda extends BaseFunction implements Function1 {
    public final int kind;
    public final Object subject;
    public final int flags;
    public final Object partner;
    public final Object argument;
    public final Serializable payload;

    /**
     * Always kind 0. flags holds the index the pair must match, and the two names label the two
     * actions.
     */
    public SwitchLambda(IntPair pair, int flags, CoroutineScopeHolder pods, String name0, String name2) {
        super(1);
        this.kind = 0;
        this.subject = pair;
        this.flags = flags;
        this.partner = pods;
        this.argument = name0;
        this.payload = name2;
    }

    /**
     * The caller chooses the kind: 1 treats key as a node to search under, and any other kind
     * treats it as a bounds rectangle.
     */
    public SwitchLambda(ObserverNode parentNode, ObserverNode listener, Object key, int offset, CompositeLambda lambda, int kind) {
        super(1);
        this.kind = kind;
        this.subject = parentNode;
        this.partner = listener;
        this.argument = key;
        this.flags = offset;
        this.payload = lambda;
    }
    // invoke
    @Override
    public final Object invoke(Object ex) {
        Boolean result = null;
        switch (this.kind) {
            case 0: {
                ActionSink sink = (ActionSink)ex;
                IntPair pair = (IntPair)this.subject;
                List list;
                build: {
                    // The actions apply when the live counter equals flags, or else when the
                    // snapshot's first entry has that index. For example, flags 2 with counter 3
                    // and a first entry at index 2 still builds both actions.
                    if (pair.mask.counter.getValue() != this.flags) {
                        ConfigEntry firstEntry = (ConfigEntry)ListUtils.firstOrNull((List)pair.snapshot().items);
                        if (firstEntry == null || firstEntry.index != this.flags) {
                            list = EmptyList.INSTANCE;
                            break build;
                        }
                    }
                    ItemPair[] pairs = new ItemPair[2];
                    CoroutineScopeHolder pods = (CoroutineScopeHolder)this.partner;
                    String name = (String)this.argument;
                    String name2 = (String)this.payload;
                    float baseSize = DimensionDefaults.baseSize;
                    // The bindings are built with 1 and 0 as their last argument and are paired
                    // with the first and second name respectively.
                    Binding value_1 = new Binding(pair, pods, 1);
                    Binding value_2 = new Binding(pair, pods, 0);
                    pairs[0] = new ItemPair(name, value_1);
                    pairs[1] = new ItemPair(name2, value_2);
                    list = CollectionBase.toList(pairs);
                }
                SemanticsProperty[] properties = SemanticsProperties.properties;
                ConfigKey key_1 = ConfigKeys.customActions;
                SemanticsProperty property = SemanticsProperties.properties[29];
                sink.put(key_1, list);
                return Unit.INSTANCE;
            }
            case 1: {
                Scope scope = (Scope)ex;
                ObserverNode parentNode = (ObserverNode)this.subject;
                ObserverNode listener = (ObserverNode)this.partner;
                // If focus has moved away from parentNode, true is returned at once and the search
                // ends.
                if(parentNode != ((FocusRootState)Dispatchers.requireOwner(listener).getFocusOwner()).focusedNode()) {
                    result = Boolean.TRUE;
                }
                else {
                    boolean childMatch = CoroutineLaunchers.searchChildren(listener, (ObserverNode)this.argument, this.flags, (CompositeLambda)this.payload);
                    Boolean itemMatch = childMatch;
                    // Returns null while nothing matched and the scope has more to visit, so the
                    // search continues. At the end, false is returned.
                    if(childMatch || !scope.hasMore()) {
                        result = itemMatch;
                    }
                }
                return result;
            }
            default: {
                Scope scope = (Scope)ex;
                ObserverNode parentNode = (ObserverNode)this.subject;
                ObserverNode listener = (ObserverNode)this.partner;
                if(parentNode != ((FocusRootState)Dispatchers.requireOwner(listener).getFocusOwner()).focusedNode()) {
                    result = Boolean.TRUE;
                }
                else {
                    BoundsRect bounds = (BoundsRect)this.argument;
                    boolean childMatch = EqualityUtils.search(this.flags, (CompositeLambda)this.payload, listener, bounds);
                    Boolean itemMatch = childMatch;
                    if(childMatch || !scope.hasMore()) {
                        // As in kind 1, a null result lets the search move on to the next step in
                        // the scope.
                        result = itemMatch;
                    }
                }
                return result;
            }
        }
    }
}
