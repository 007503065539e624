/*
 * Bundles a session, a callback, a lock object and a pending buffer; paused starts false.
 */
package unnamed;

public final class RequestQueue {
  public final NodeBuffer pending;
  public final TextInputSession config;
  public final Object lock;
  public final TaggedThunk callback;
  public boolean paused;

  public RequestQueue(
      TextInputSession config,
      TaggedThunk callback) {
    this.config = config;
    this.callback = callback;
    this.lock = new Object();
    // The pending buffer begins with room for 16 requests.
    this.pending = new NodeBuffer(new QueuedRequest[16]);
  }
}
