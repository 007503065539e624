package unnamed;

/**
 * The side thread an Akamai latency test keeps as its worker (kind 6, the only kind in use). It is
 * made with nothing to work on; the test's stop interrupts it, which is where it ends.
 */
public final class TestRunnable implements Runnable {
    public final int kind;

    public TestRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(Long.MAX_VALUE);
        } catch (InterruptedException stopped) {
            // stop() interrupted the test.
        }
    }
}
