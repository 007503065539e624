/*
 * Slot held against an nT1 shared flow. a claims the slot at the flow's current index i and lowers
 * the flow's j to that index if needed. b releases the slot and returns the continuations that the
 * flow's u yields for the saved index.
 */
package unnamed;

public final class PendingReadTask extends c2 {

    public long pendingOffset;

    public lu pendingReader;

    @Override
    public final boolean a(b2 flow) {
        nT1 sharedFlow = (nT1) flow;
        // A nonnegative offset means the slot is already in use, so the claim fails.
        if (this.pendingOffset >= 0) {
            return false;
        }
        long index = sharedFlow.i;
        // Keeps j at or below every claimed index.
        if (index < sharedFlow.j) {
            sharedFlow.j = index;
        }
        this.pendingOffset = index;
        return true;
    }

    @Override
    public final wF[] b(b2 flow) {
        nT1 sharedFlow = (nT1) flow;
        long index = this.pendingOffset;
        // Resets the offset to -1 and drops the reader before asking the flow to resume, so a can
        // claim the slot again.
        this.pendingOffset = -1L;
        this.pendingReader = null;
        return sharedFlow.u(index);
    }
}
