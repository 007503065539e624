/*
 * Sharing policy that turns subscriber-count changes into a flow of sharing commands, which is
 * then filtered and deduplicated with distinct. All instances compare equal.
 */
package unnamed;

public final class WhileSubscribedStrategy implements SharingPolicy {
    @Override
    public final Flow2 command(SubscriberCount subscriberCount) {
        SubscriptionCommandEmitter emitter = new SubscriptionCommandEmitter(this, null);
        int i = FlowDefaults.defaultConcurrency;
        OverflowPolicy overflow = OverflowPolicy.SUSPEND;
        EmptyContext context = EmptyContext.INSTANCE;
        ChannelFlowBuilder flow = new ChannelFlowBuilder(emitter, subscriberCount, context, -2, overflow);
        CommandFilter filter = new CommandFilter(2, null);
        return ComposeNodeUpdater.distinct(new FilteredFlow(flow, filter, 3));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof WhileSubscribedStrategy) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash mixes Long.hashCode of 0 and of Long.MAX_VALUE, giving one fixed value for
        // every instance, which keeps hashCode consistent with equals.
        int n = Long.hashCode(0L) * 31;
        return Long.hashCode(Long.MAX_VALUE) + n;
    }

    @Override
    public final String toString() {
        PartsList parts = ListBuilders.build(new PartsList(2));
        return StringBuilders.finish(new StringBuilder("SharingStarted.WhileSubscribed("), ListUtils.joinToString(parts, null, null, null, null, 63), ')');
    }
}
