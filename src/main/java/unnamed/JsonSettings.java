package unnamed;

import kotlin.jvm.functions.Function1;

public final class JsonSettings extends BaseFunction implements Function1 {

    public static final JsonSettings INSTANCE = new JsonSettings();

    @Override
    public final Object invoke(Object p1) {
        JsonBuilder $this$Json = (JsonBuilder) p1;
        SharedHelpers.checkParameterNotNull($this$Json, "$this$Json");
        // Unknown keys are ignored when decoding, and null properties are left out when encoding.
        $this$Json.ignoreUnknownKeys = true;
        $this$Json.explicitNulls = false;
        return Unit.INSTANCE;
    }

    public JsonSettings() {
        super(1);
    }
}
