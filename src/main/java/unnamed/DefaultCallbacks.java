package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/** Shared composable lambdas of the widgets. */
public final class DefaultCallbacks {

    /** Empty content: draws nothing (DefinitionFactory case 20 only honours the skip). */
    public static final Function2 NONE = ComposableLambdaKt.composableLambdaInstance(-1418543519, false, new DefinitionFactory(20));

    private DefaultCallbacks() {
    }
}
