package unnamed;

/**
 * One upload connection of a speed test. It is started as a thread, reports when its connection
 * is ready, sends only after startTransfer() and keeps sending until stopTransfer(). start() and
 * getState() are the Thread methods of the implementing worker.
 */
public interface StoppableWorker {
    void start();

    Thread.State getState();

    /** The connection is open and the worker waits for startTransfer(). */
    boolean isReady();

    void startTransfer();

    /** Bytes this worker has uploaded so far. */
    long getTransferredBytes();

    void stopTransfer();

    /** The worker's thread has ended its transfer. */
    boolean isFinished();
}
