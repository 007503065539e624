/*
 * Fills in the config's missing push subscription id from the subscription store. The first
 * push-type subscription in the store is found lazily through pushSubscription. needsRepair is
 * true only when the config has no id and such a subscription exists. repair copies that
 * subscription's id, or null when there is none, into the config model.
 */
package unnamed;

import java.util.Iterator;

public final class PushSubscriptionManager extends PushSubscriptionBase {
    public final ConfigModelStore configModelStore;
    public final SubscriptionModelStore subscriptionModelStore;
    public final Lazy2 pushSubscription;

    public final class SubscriptionFinder extends BaseFunction implements Invokable {
        public SubscriptionFinder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Scans the store's list in order and stops at the first PUSH entry; returns null when
            // the list is empty or has no PUSH entry.
            Iterator it = ((Iterable) PushSubscriptionManager.this.subscriptionModelStore.list()).iterator();
            Object obj = null;
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (((SubscriptionModel) next).getType() == SubscriptionType.PUSH) {
                        obj = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            return (SubscriptionModel) obj;
        }
    }

    public PushSubscriptionManager(ConfigModelStore _configModelStore, SubscriptionModelStore _subscriptionModelStore) {
        SharedHelpers.checkParameterNotNull(_configModelStore, "_configModelStore");
        SharedHelpers.checkParameterNotNull(_subscriptionModelStore, "_subscriptionModelStore");
        this.configModelStore = _configModelStore;
        this.subscriptionModelStore = _subscriptionModelStore;
        // The store is not read here; the search runs when needsRepair or repair first asks for
        // the value.
        this.pushSubscription = Card.lazyOf(new SubscriptionFinder());
    }

    @Override
    public final boolean needsRepair() {
        return ((ConfigModel) this.configModelStore.getModel()).getPushSubscriptionId() == null && ((SubscriptionModel) this.pushSubscription.getValue()) != null;
    }

    @Override
    public final void repair() {
        ConfigModel configModel = (ConfigModel) this.configModelStore.getModel();
        SubscriptionModel subscriptionModel = (SubscriptionModel) this.pushSubscription.getValue();
        // With no push subscription found, the config id is set to null.
        configModel.setPushSubscriptionId(subscriptionModel != null ? subscriptionModel.getId() : null);
    }
}
