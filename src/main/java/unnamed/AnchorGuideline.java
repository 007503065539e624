/*
 * Positions a single-anchor line widget along one axis of its parent inside a linear solver. The
 * constructor and setOrientation keep the anchor, the list R and every slot of Q pointing at the
 * same PD. b() turns a pinned offset, a start margin, an end margin or a bias into solver terms
 * against the parent's edges. Q(...) later reads the solved anchor value back into Y/Z and the L/O
 * calls.
 */
package unnamed;

import java.util.ArrayList;

public final class AnchorGuideline extends kE {
    /**
     * Set by setAnchorOffset. While it is set and the anchor's c flag holds, b() pins the anchor
     * to its own value, skips margins and bias, and then clears it.
     */
    public boolean needsUpdate;
    /**
     * -1.0f means no bias; it is consulted only when both margins are -1.
     */
    public float bias;
    public int orientation;
    /**
     * -1 means unset; in b() it takes priority over rightMargin and bias.
     */
    public int leftMargin;
    public int rightMargin;
    public PD anchor;

    public AnchorGuideline() {
        // The -1 values mark bias and both margins as unset, so b() adds no positioning terms
        // until one of them is set.
        this.bias = -1.0f;
        this.leftMargin = -1;
        this.rightMargin = -1;
        this.anchor = J;
        this.orientation = 0;
        // R and every entry of Q must refer to the current anchor; setOrientation rebuilds them
        // the same way.
        this.R.clear();
        this.R.add(this.anchor);
        int length = this.Q.length;
        for (int i = 0; i < length; i++) {
            this.Q[i] = this.anchor;
        }
    }

    @Override
    public final boolean A() {
        return this.needsUpdate;
    }

    @Override
    public final boolean B() {
        return this.needsUpdate;
    }

    @Override
    public final void Q(EO0 eo0, boolean allowInset) {
        // Without a parent there is nothing to size against, so the fields stay unchanged.
        if (this.T == null) {
            return;
        }
        // The solved value of the anchor becomes the offset on the axis chosen by orientation. The
        // length along the line is copied from the parent (k() for orientation 1, q() for 0), and
        // the other extent is 0.
        int margin = EO0.n(this.anchor);
        if (this.orientation == 1) {
            this.Y = margin;
            this.Z = 0;
            L(this.T.k());
            O(0);
            return;
        }
        this.Y = 0;
        this.Z = margin;
        O(this.T.q());
        L(0);
    }

    public final void setAnchorOffset(int margin) {
        // Marks the new offset for pinning on the next b() pass.
        this.anchor.l(margin);
        this.needsUpdate = true;
    }

    public final void setOrientation(int orientation) {
        // Returning early avoids rebuilding R and Q when nothing changes.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        ArrayList list = this.R;
        list.clear();
        if (this.orientation == 1) {
            this.anchor = I;
        } else {
            this.anchor = J;
        }
        list.add(this.anchor);
        PD[] pdArr = this.Q;
        int length = pdArr.length;
        for (int i = 0; i < length; i++) {
            pdArr[i] = this.anchor;
        }
    }

    @Override
    public final void b(EO0 eo0, boolean allowInset) {
        kE guideline = (lE) this.T;
        if (guideline == null) {
            return;
        }
        // Orientation 1 uses parent edges 2 and 4; orientation 0 switches to 3 and 5 below.
        PD parentPa = guideline.i(2);
        PD parentEnd = guideline.i(4);
        kE kEVar2 = this.T;
        int i;
        // i becomes 1 only when the parent's entry for this axis (p0[0] here, p0[1] for
        // orientation 0) is 2. It enables the extra strength-5 terms that tie the parent end to
        // the anchor.
        if (kEVar2 != null && kEVar2.p0[0] == 2) {
            i = 1;
        } else {
            i = 0;
        }
        if (this.orientation == 0) {
            parentPa = guideline.i(3);
            parentEnd = guideline.i(5);
            kEVar2 = this.T;
            i = kEVar2 == null || kEVar2.p0[1] != 2 ? 0 : 1;
        }
        // Pinned-offset path: fixes the anchor variable to anchor.d() and keeps the parent-bound
        // terms for whichever margin is set. It then clears the flag and returns, so no margin
        // offset or bias row is added on this pass.
        if (this.needsUpdate) {
            PD guideline2 = this.anchor;
            if (guideline2.c) {
                AX1 solverParentStart = eo0.k(guideline2);
                eo0.d(solverParentStart, this.anchor.d());
                if (this.leftMargin != -1) {
                    if (i != 0) {
                        eo0.f(eo0.k(parentEnd), solverParentStart, 0, 5);
                    }
                } else if (this.rightMargin != -1 && i != 0) {
                    AX1 parentEndSolver = eo0.k(parentEnd);
                    eo0.f(solverParentStart, eo0.k(parentPa), 0, 5);
                    eo0.f(parentEndSolver, solverParentStart, 0, 5);
                }
                this.needsUpdate = false;
                return;
            }
        }
        // Only one positioning rule applies, in this order: start margin, then end margin, then
        // bias. The end margin is negated so that the anchor sits rightMargin before the parent
        // end.
        if (this.leftMargin != -1) {
            AX1 solverParentStart = eo0.k(this.anchor);
            eo0.e(solverParentStart, eo0.k(parentPa), this.leftMargin, 8);
            if (i != 0) {
                eo0.f(eo0.k(parentEnd), solverParentStart, 0, 5);
            }
        } else if (this.rightMargin != -1) {
            AX1 solverParentStart = eo0.k(this.anchor);
            AX1 parentEndSolver = eo0.k(parentEnd);
            eo0.e(solverParentStart, parentEndSolver, -this.rightMargin, 8);
            if (i != 0) {
                eo0.f(solverParentStart, eo0.k(parentPa), 0, 5);
                eo0.f(parentEndSolver, solverParentStart, 0, 5);
            }
        } else if (this.bias != -1.0f) {
            AX1 solverParentStart = eo0.k(this.anchor);
            AX1 parentEndSolver = eo0.k(parentEnd);
            float bias = this.bias;
            di row = eo0.l();
            row.d.g(solverParentStart, -1.0f);
            row.d.g(parentEndSolver, bias);
            eo0.c(row);
        }
    }

    @Override
    public final boolean c() {
        return true;
    }

    @Override
    public final PD i(int type) {
        // Maps the requested type to an ordinal. The anchor is returned only for ordinals 2 and 4
        // when orientation is 0, and for 1 and 3 when orientation is 1; every other combination
        // yields null.
        int ordinal = ComposeNodeInsert.A(type);
        if (ordinal == 2 || ordinal == 4) {
            if (this.orientation == 0) {
                return this.anchor;
            }
            return null;
        } else if (ordinal != 1 && ordinal != 3) {
            return null;
        } else {
            if (this.orientation == 1) {
                return this.anchor;
            }
            return null;
        }
    }
}
