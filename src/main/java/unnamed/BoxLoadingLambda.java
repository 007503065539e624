/*
 * Shows a loading indicator in composition, either under the given modifier alone or inside a new
 * box node sized from a packed width and height. invoke reads change bits from its second argument
 * and skips the whole group when nothing changed. Otherwise it opens a replace group, emits the
 * content and closes the group. Every start call on the composer is paired with an end before
 * invoke returns.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class BoxLoadingLambda implements Function2 {
    /**
     * Packed width and height. The box branch unpacks them with PackedSize.width and
     * PackedSize.height.
     */
    public final long size;
    public final LayoutModifier2 modifier;

    public BoxLoadingLambda(long j, LayoutModifier2 layoutModifier2) {
        this.size = j;
        this.modifier = layoutModifier2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposeHost composeHost = (ComposeHost) obj;
        int intValue = (Integer) obj2;
        // Only the low two bits are tested: the value 2 (binary 10) counts as unchanged, and any
        // other pattern counts as changed. For example, intValue 2 gives changed false and
        // forceFlag 0, so the composer may skip; intValue 3 gives both true.
        boolean changed = (intValue & 3) != 2;
        int forceFlag = intValue & 1;
        ComposeHostImpl composer = (ComposeHostImpl) composeHost;
        if (composer.shouldExecute(forceFlag, changed)) {
            long jB = this.size;
            LayoutModifier2 layoutModifier2 = this.modifier;
            // 9205357640488583168L packs two NaN floats: the size is unspecified
            if (jB == 9205357640488583168L) {
                // Each branch uses its own group key, so moving between the unspecified-size and
                // sized cases replaces the slots instead of reusing the other branch's layout.
                composer.startReplaceGroup(-1243644858);
                LoadingIndicator.render(layoutModifier2, composer, 0, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1244013944);
                // The unpacked width and height are applied to the caller's modifier, so the size
                // constraint sits on the box and not on the indicator.
                LayoutModifier2 layoutModifier2J = androidx.compose.foundation.layout.b.j(layoutModifier2, PackedSize.width(jB), PackedSize.height(jB), 0.0f, 0.0f, 12);
                LayoutMeasurePolicy measurePolicy = BoxLayoutFactory.measurePolicy(false, AlignmentCompanion.TOP_START);
                // The compound key hash is captured before the node starts and is later stored on
                // the node through SET_KEY_HASH.
                int iHashCode = Long.hashCode(composer.compoundKeyHash);
                ProviderScope providerScopeL = composer.currentLocals();
                LayoutModifier2 layoutModifierC = ModifierMaterializer.materialize(composer, layoutModifier2J);
                ComposeGlobals.COMPANION.getClass();
                Environment2 factory = ComposeNodeFactories.CONSTRUCTOR;
                // On first composition (inserting) a fresh node is built from the factory; on
                // recomposition the existing node is reused, and the setters below update only
                // what differs.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                // The measure policy, locals, key hash, attach callback and materialized modifier
                // are applied in this order while the node is open, between startReusableNode and
                // end(true).
                ComposeNodeUpdater.set(composer, measurePolicy, ComposeNodeFactories.SET_MEASURE_POLICY);
                ComposeNodeUpdater.set(composer, providerScopeL, ComposeNodeFactories.SET_LOCALS);
                ComposeNodeUpdater.setKeyHash(composer, iHashCode, ComposeNodeFactories.SET_KEY_HASH);
                ComposeNodeUpdater.apply(composer, ComposeNodeFactories.ON_ATTACH);
                ComposeNodeUpdater.set(composer, layoutModifierC, ComposeNodeFactories.SET_MODIFIER);
                // The indicator gets a null modifier here because the sizing already lives on the
                // enclosing box.
                LoadingIndicator.render(null, composer, 0, 1);
                // end(true) closes the node opened by startReusableNode; end(false) then closes
                // the replace group, mirroring the start order.
                composer.end(true);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
