package unnamed;

/**
 * Queues input buffers to a codec. It is started after the codec is configured and shut down when
 * the codec is released.
 */
public interface BufferEnqueuer {
    void start();

    void shutdown();
}
