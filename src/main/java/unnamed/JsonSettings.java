/*
 * Builder lambda for a kotlinx.serialization Json instance that ignores unknown keys when decoding
 * and leaves out null properties when encoding. FeatureLoader builds its shared config from it.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

public final class JsonSettings extends Lambda implements Function1 {

    public static final JsonSettings INSTANCE = new JsonSettings();

    @Override
    public final Object invoke(Object p1) {
        JsonBuilder $this$Json = (JsonBuilder) p1;
        Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
        $this$Json.setIgnoreUnknownKeys(true);
        $this$Json.setExplicitNulls(false);
        return Unit.INSTANCE;
    }

    public JsonSettings() {
        super(1);
    }
}
