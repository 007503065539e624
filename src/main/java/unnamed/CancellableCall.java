/*
 * Declares a call that can be started, enqueued with a request and callback, cancelled, and
 * queried for its retry count and response class.
 */
package unnamed;

public interface CancellableCall {
   void start();

   void enqueue(Zr1 request, vJ callback);

   void cancel();

   int getRetryCount();

   Class getResponseClass();
}
