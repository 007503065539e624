/*
 * Opens an inspector session for an application context. The constructor builds a provider with a
 * profile-install handler and creates the session from it. connect always starts a ConnectTask
 * with code 0 on the AsyncTask thread pool. ensureConnected first checks for an open connection;
 * if there is one it only logs, otherwise it starts a task with code 2.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public final class InspectorConnector extends ConnectionBase {
   public final InspectorSession inspector;

   public InspectorConnector(Context applicationContext) {
      super();
      SharedHelpers.checkParameterNotNull(applicationContext, "applicationContext");
      InspectorProvider provider = new InspectorProvider(applicationContext, new ProfileInstallHandler());
      this.inspector = new InspectorSession(provider, applicationContext, provider.options);
   }

   @Override
   public final void connect() {
      InspectorSession session = this.inspector;
      (new ConnectTask(session, 0)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
   }

   @Override
   public final void ensureConnected() {
      InspectorSession session = this.inspector;
      if (session.connection != null) {
         FrescoLogger.log("ReactNative", "Inspector connection already open, nooping.");
      } else {
         (new ConnectTask(session, 2)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
      }
   }
}
