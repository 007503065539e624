/*
 * One callback type serves two Firebase hooks. New tokens are forwarded to FirebaseMessaging.c,
 * and task successes are routed by kind to j or r with the messaging instance given at
 * construction.
 */
package unnamed;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseTokenCallback  implements FirebaseInstanceIdInternal.NewTokenListener, OnSuccessListener {

  public final int kind;
  public final FirebaseMessaging messaging;

  public FirebaseTokenCallback(FirebaseMessaging messaging, int kind) {
    this.kind = kind;
    this.messaging = messaging;
  }

  @Override
  public void onNewToken(String token) {
    FirebaseMessaging.c(messaging, token);
  }

  @Override
  public void onSuccess(Object obj) {
    switch(kind){
      case 1: {
        FirebaseMessaging.j(this.messaging, (Void) obj);
        return;
      }
      default:
        // Every kind other than 1 lands here and casts the result to CloudMessage, which throws
        // ClassCastException for any other type.
        FirebaseMessaging.r(this.messaging, (CloudMessage) obj);
    }
  }

}
