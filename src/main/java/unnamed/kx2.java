package unnamed;

import java.util.HashMap;

/**
 * A SIP reply as SipUtils.parseResponse reads it: its state (1 trying, 2 ringing, 3 ok) and, in b,
 * its headers by upper-cased name.
 */
public final class kx2 {
    public final int state;
    public final int kind;
    public final Object b = new HashMap();

    /** parseResponse always passes kind 1. */
    public kx2(int state, int kind) {
        this.state = state;
        this.kind = kind;
    }
}
