/*
 * Builds a composable body that receives an hq scope, a VB composer and change flags, with every
 * input held in final fields set once by the constructor. When composition is allowed, it
 * subtracts an optional navigation strip from the scope's b() width and opens a node with a
 * measure policy from gK1.a. It then emits two groups through AnimatedVisibilityWrapper: a header
 * built from the navigation callbacks and shape, with hasNavigation as the first argument, and a
 * list built from items, colors, state and the dismiss and confirm callbacks, with isClipped as
 * the first argument. When composition is skipped, it only calls R on the composer.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class BoxWithConstraintsContent implements Fe0 {
    public final boolean hasNavigation;
    public final float maxWidthDp;
    public final TextUnitWrapper shape;
    public final m10 contentPadding;
    public final N30 alignment;
    public final boolean isClipped;
    public final re0 onBackClick;
    public final re0 onForwardClick;
    public final Function2 onLayoutChanged;
    public final NetworkRepository colors;
    public final ArrayList items;
    public final boolean isScrollable;
    public final int itemCount;
    public final float spacingDp;
    public final OverlayUiState sizeState;
    public final re0 onDismiss;
    public final re0 onConfirm;

    public BoxWithConstraintsContent(boolean hasNavigation, float maxWidthDp, TextUnitWrapper shape, m10 contentPadding, N30 alignment, boolean isClipped, re0 onBackClick, re0 onForwardClick, Function2 onLayoutChanged, NetworkRepository colors, ArrayList items, boolean isScrollable, int itemCount, float spacingDp, OverlayUiState sizeState, re0 onDismiss, re0 onConfirm) {
        this.hasNavigation = hasNavigation;
        this.maxWidthDp = maxWidthDp;
        this.shape = shape;
        this.contentPadding = contentPadding;
        this.alignment = alignment;
        this.isClipped = isClipped;
        this.onBackClick = onBackClick;
        this.onForwardClick = onForwardClick;
        this.onLayoutChanged = onLayoutChanged;
        this.colors = colors;
        this.items = items;
        this.isScrollable = isScrollable;
        this.itemCount = itemCount;
        this.spacingDp = spacingDp;
        this.sizeState = sizeState;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The three arguments must be an hq scope, a VB composer and a boxed Integer; a null obj3
        // fails with NullPointerException on unboxing.
        hq scope = (hq) obj;
        VB composer = (VB) obj2;
        int changed = (Integer) obj3;
        Zy0.q(scope, "$this$BoxWithConstraints");
        // When both bits of mask 6 are clear, the scope's state is not yet in the flags, so bit 4
        // or bit 2 is set from composerImpl.f(scope).
        if ((changed & 6) == 0) {
            changed |= ((dC) composer).f(scope) ? 4 : 2;
        }
        // Composition is skipped only when the masked flags equal exactly 18 (bits 2 and 16 set,
        // bit 1 clear); for example, 0x12 skips, while 0x14 or 0x13 composes.
        boolean shouldCompose = (changed & 0x13) != 18;
        int forceFlag = changed & 1;
        dC composerImpl = (dC) composer;
        if (composerImpl.O(forceFlag, shouldCompose)) {
            boolean hasNavigation = this.hasNavigation;
            float maxWidthDp = this.maxWidthDp;
            TextUnitWrapper shape = this.shape;
            // The int 3 is promoted to float; with hasNavigation true and maxWidthDp 48, the strip
            // is 71 when shape is set and 51 when it is null, and it is 0 whenever hasNavigation
            // is false.
            float navigationWidth = hasNavigation ? (shape != null ? (float) 23 : 3) + maxWidthDp : 0;
            float maxWidth = ((iq) scope).b() - navigationWidth;
            // The list group is sized from this derived contentWidth, not from maxWidth or
            // maxWidthDp.
            float contentWidth = ((EV) ED0.e(120, new EV(maxWidth))).a;
            An rowVerticalAlignment = wV0.l;
            hK1 columnMeasurePolicy = gK1.a(Jh.g(3), rowVerticalAlignment, composerImpl, 54);
            int helpersHashCode = Long.hashCode(composerImpl.T);
            qn1 currentCompositionLocalMap = composerImpl.l();
            f11 materializedModifierForColumn = sh0.E(composerImpl, c11.a);
            SB.S8.getClass();
            OC factory = RB.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.m0();
            }
            A90.Z(composerImpl, columnMeasurePolicy, RB.f);
            A90.Z(composerImpl, currentCompositionLocalMap, RB.e);
            A90.P(composerImpl, helpersHashCode, RB.g);
            A90.V(composerImpl, RB.h);
            A90.Z(composerImpl, materializedModifierForColumn, RB.d);
            // One onLayoutChanged reference is shared by the header and list lambdas.
            Function2 onLayoutChanged = this.onLayoutChanged;
            uB headerContent = ComposableLambdaHolder.x0(-1045027168, new HeaderLambda(maxWidthDp, this.onBackClick, this.onForwardClick, onLayoutChanged, shape, 0), composerImpl);
            m10 contentPadding = this.contentPadding;
            N30 alignment = this.alignment;
            AppUtils3.AnimatedVisibilityWrapper(hasNavigation, null, contentPadding, alignment, null, headerContent, composerImpl, 1572870);
            PH ph = NY.a;
            // Enter and exit each get their own K8.A0 spec, built with the same arguments.
            m10 enter = contentPadding.a(h10.a(K8.A0(100, 0, ph, 2), 12));
            d80 animationSpec = K8.A0(100, 0, ph, 2);
            zn alternateEdge = wV0.p;
            zn defaultEdge = wV0.n;
            // Default-argument mask 0xc: neither branch replaces its default here.
            if ((0xc & 1) != 0) {
                long one = 1;
                animationSpec = K8.x0(400.0F, 1, new Ex0(one << 32 | one & 0xffffffffL));
            }
            zn edge;
            if ((0xc & 2) != 0) {
                edge = alternateEdge;
            } else {
                edge = defaultEdge;
            }
            // With both mask tests false, edge holds defaultEdge, so the first Zy0.k comparison
            // here is of defaultEdge with itself.
            N30 exit = alignment.a(h10.f(Zy0.k(edge, defaultEdge) ? wV0.e : Zy0.k(edge, alternateEdge) ? wV0.g : wV0.f, animationSpec, new Kj1(1, 29)));
            uB listContent = ComposableLambdaHolder.x0(580026441, new ListLambda(contentWidth, this.colors, this.items, this.isScrollable, this.itemCount, this.spacingDp, this.sizeState, this.onDismiss, onLayoutChanged, this.onConfirm), composerImpl);
            AppUtils3.AnimatedVisibilityWrapper(this.isClipped, null, enter, exit, null, listContent, composerImpl, 1572870);
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        return Ri2.a;
    }
}
