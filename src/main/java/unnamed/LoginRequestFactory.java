/*
 * Builds the ordered list of requests that hydrate a user for an app id and onesignal id, from
 * fresh models filled from the identity, properties and subscription stores. When the identity's
 * onesignal id differs from the argument it returns null. Otherwise it adds an mT0 request, then
 * an lH request for the subscription whose id matches the configured push subscription id, if one
 * exists, and finally a VF1 request.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Pair;

public final class LoginRequestFactory implements Oo0 {
   public final Jq0 identityModelStore;
   public final ot1 propertiesModelStore;
   public final w22 subscriptionsModelStore;
   public final nD configModelStore;

   public LoginRequestFactory(Jq0 _identityModelStore, ot1 _propertiesModelStore, w22 _subscriptionsModelStore, nD _configModelStore) {
      this.identityModelStore = _identityModelStore;
      this.propertiesModelStore = _propertiesModelStore;
      this.subscriptionsModelStore = _subscriptionsModelStore;
      this.configModelStore = _configModelStore;
   }

   public final ArrayList buildHydrateRequests(String appId, String onesignalId) {
      Iq0 identityModel = new Iq0();
      // Each new model is filled from its store's current model through u, and the subscription
      // models are gathered the same way from f(), so the requests below read these local models.
      identityModel.u(identityModelStore.a(), null);
      nt1 propertiesModel = new nt1();
      propertiesModel.u(propertiesModelStore.a(), null);
      ArrayList subscriptionModels = new ArrayList();
      a11 subscriptionStore = this.subscriptionsModelStore;

      for (v22 stored : (Collection<v22>) subscriptionStore.f()) {
         O01 copy = new v22();
         copy.u(stored, null);
         subscriptionModels.add(copy);
      }

      // When the identity's onesignal id differs from the argument, no requests are built and null
      // is returned.
      if (!Zy0.k(identityModel.getOnesignalId(), onesignalId)) {
         return null;
      } else {
         ArrayList requests = new ArrayList();
         requests.add(new mT0(appId, onesignalId, identityModel.getExternalId(), null, 8, null));
         Iterator iterator = subscriptionModels.iterator();

         Object found;
         // Linear search for the first subscription whose id equals the config's push subscription
         // id; found stays null when none match or the list is empty.
         while(true) {
            if (iterator.hasNext()) {
               Object element = iterator.next();
               v22 it = (v22)element;
               if (!Zy0.k(it.getId(), ((mD)configModelStore.a()).getPushSubscriptionId())) {
                  continue;
               }

               found = element;
               break;
            }

            found = null;
            break;
         }

         v22 subscription = (v22)found;
         if (subscription != null) {
            String externalId = identityModel.getExternalId();
            // The store's own entry gets remoteDisabledReason 0 with the HYDRATE argument, while
            // the local model gets 0 with null before its fields are read.
            v22 storedSubscription = (v22)subscriptionStore.e(subscription.getId());
            if (storedSubscription != null) {
               O01.B(storedSubscription, "remoteDisabledReason", 0, "HYDRATE", 8);
            }

            O01.B(subscription, "remoteDisabledReason", 0, null, 12);
            // x22.a.a yields the enabled flag and the status passed to the subscription request.
            Pair pair = x22.a.a(subscription);
            boolean enabled = (Boolean)pair.a;
            I22 status = (I22)pair.b;
            requests.add(new lH(appId, onesignalId, externalId, subscription.getId(), subscription.getType(), enabled, subscription.getAddress(), status));
         }

         // The mT0 request always comes first and the VF1 request last, with any subscription
         // request between them.
         requests.add(new VF1(appId, onesignalId, identityModel.getExternalId()));
         return requests;
      }
   }
}
