/*
 * Coroutine body that marks unopened notifications as dismissed. It takes the context from the
 * session's application and gets a NotificationManager from it. It then queries the notification
 * table for android_notification_id of rows that are neither dismissed nor opened, using a Tb1
 * callback built on that manager. Finally it sets dismissed = 1 on unopened rows and calls the
 * session's callback with 0.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;

import kotlin.jvm.functions.Function2;

public final class DismissNotificationsJob extends N32 implements Function2 {
    public final SessionState sessionState;

    public DismissNotificationsJob(SessionState sessionState, wF continuation) {
        super(2, continuation);
        this.sessionState = sessionState;
    }

    @Override
    public final wF create(Object obj, wF continuation) {
        return new DismissNotificationsJob(this.sessionState, continuation);
    }

    /**
     * Each call creates a fresh job and runs its body at once; the body has no suspension point,
     * so unit is returned directly.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        DismissNotificationsJob job = (DismissNotificationsJob) create((QG) obj, (wF) obj2);
        Ri2 unit = Ri2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RG suspended = RG.COROUTINE_SUSPENDED;
        sh0.S(obj);
        SessionState sessionState = this.sessionState;
        Context currentActivity = ((com.onesignal.core.internal.application.impl.a) sessionState.application).e;
        Zy0.n(currentActivity);
        sa1.a.getClass();
        NotificationManager manager = sa1.e(currentActivity);
        String[] strArr = {"android_notification_id"};
        im0 cursorField = sessionState.database;
        SharedUtils.queryCursor(((JK) cursorField).a(), "notification", strArr, "dismissed = 0 AND opened = 0", null, null, null, new Tb1(manager), 248);
        // The update covers every row with opened = 0, including rows already dismissed, and runs
        // after the query has visited the undismissed ones.
        ContentValues values = new ContentValues();
        values.put("dismissed", 1);
        ((JK) cursorField).a().C("notification", values, "opened = 0", null);
        ((Kl) sessionState.callback).c(0);
        return Ri2.a;
    }
}
