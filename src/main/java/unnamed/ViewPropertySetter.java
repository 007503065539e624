/*
 * A single Function2 class that dispatches on an integer kind to many small two-argument handlers:
 * constant lookups, descriptor deserialization, gradient view setters, view style setters, and
 * promise handlers for fetch responses and requests. Each shared instance fixes one kind. invoke
 * casts both arguments to the types that kind expects, checks the required ones for null, and
 * returns either a computed value or the unit marker after changing its target. Kinds 12 through
 * 17 and the default branch have no named instance here, so they are reached only by constructing
 * with those numbers.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import expo.modules.fetch.NativeRequest;
import expo.modules.fetch.NativeResponse;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class ViewPropertySetter implements Function2 {
    public static final ViewPropertySetter PACKED_SIZE = new ViewPropertySetter(11);
    public static final ViewPropertySetter ALWAYS_FALSE = new ViewPropertySetter(2);
    public static final ViewPropertySetter DESERIALIZE_DESCRIPTORS = new ViewPropertySetter(3);
    public static final ViewPropertySetter DESERIALIZE_FLAGS = new ViewPropertySetter(4);
    public static final ViewPropertySetter LOAD_CONSTANT_FROM_MAP = new ViewPropertySetter(1);
    public static final ViewPropertySetter LOAD_CONSTANT_FROM_PROPERTY = new ViewPropertySetter(0);
    public static final ViewPropertySetter SET_BORDER_RADII = new ViewPropertySetter(9);
    public static final ViewPropertySetter SET_COLORS = new ViewPropertySetter(5);
    public static final ViewPropertySetter SET_DITHER = new ViewPropertySetter(10);
    public static final ViewPropertySetter SET_GRADIENT_END = new ViewPropertySetter(8);
    public static final ViewPropertySetter SET_GRADIENT_START = new ViewPropertySetter(7);
    public static final ViewPropertySetter SET_LOCATIONS = new ViewPropertySetter(6);
    /**
     * Set at construction and never changed; it selects the switch branch in invoke.
     */
    public final int kind;

    public ViewPropertySetter(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // These are the defaults used when a gradient start or end Pair is null: a null start
        // becomes (0.5, 0) and a null end becomes (0.5, 1), with the end's y of 1 written inline.
        float defaultX = 0.5f;
        float defaultStartY = 0.0f;
        // Returned by each branch that only changes its target and has no value to give back.
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                ConstantHolder constantHolder = (ConstantHolder) first;
                PropertyKey propertyKey = (PropertyKey) second;
                SharedHelpers.checkParameterNotNull(constantHolder, "$this$loadConstantFromProperty");
                SharedHelpers.checkParameterNotNull(propertyKey, "it");
                // Kinds 0 and 1 differ only in the map they consult: propertyConstants here and
                // mapConstants below, with identical parameter checks.
                return constantHolder.propertyConstants.get(propertyKey);
            case 1:
                ConstantHolder constantHolder2 = (ConstantHolder) first;
                PropertyKey propertyKey2 = (PropertyKey) second;
                SharedHelpers.checkParameterNotNull(constantHolder2, "$this$loadConstantFromProperty");
                SharedHelpers.checkParameterNotNull(propertyKey2, "it");
                return constantHolder2.mapConstants.get(propertyKey2);
            case 2:
                return Boolean.FALSE;
            case 3:
                DescriptorDeserializer descriptorDeserializer = (DescriptorDeserializer) first;
                ProtoMessage protoMessage = (ProtoMessage) second;
                HashSet hashSet = DescriptorRegistry.descriptors;
                SharedHelpers.checkParameterNotNull(descriptorDeserializer, "$this$deserializeToDescriptor");
                SharedHelpers.checkParameterNotNull(protoMessage, "proto");
                // Kinds 3 and 4 deserialize in the same way, passing true as the second argument.
                return descriptorDeserializer.deserialize(protoMessage, true);
            case 4:
                DescriptorDeserializer descriptorDeserializer2 = (DescriptorDeserializer) first;
                ProtoMessage protoMessage2 = (ProtoMessage) second;
                int flags = DescriptorFlags.flags;
                SharedHelpers.checkParameterNotNull(descriptorDeserializer2, "$this$deserializeToDescriptor");
                SharedHelpers.checkParameterNotNull(protoMessage2, "proto");
                return descriptorDeserializer2.deserialize(protoMessage2, true);
            case 5:
                GradientView gradientView = (GradientView) first;
                int[] colors = (int[]) second;
                SharedHelpers.checkParameterNotNull(gradientView, "view");
                SharedHelpers.checkParameterNotNull(colors, "colors");
                // The colors array must be non-null here, unlike the other gradient setters, which
                // accept null.
                gradientView.setColors(colors);
                return unit;
            case 6:
                GradientView gradientView2 = (GradientView) first;
                float[] locations = (float[]) second;
                SharedHelpers.checkParameterNotNull(gradientView2, "view");
                // A null locations array leaves the view's existing locations unchanged.
                if (locations != null) {
                    gradientView2.setLocations(locations);
                }
                return unit;
            case 7:
                GradientView gradientView3 = (GradientView) first;
                Pair pair = (Pair) second;
                SharedHelpers.checkParameterNotNull(gradientView3, "view");
                // Each coordinate is read through Number, so any boxed numeric type works;
                // Pair(0.2, 0.7) sets the start to [0.2, 0.7], and null sets it to [0.5, 0.0].
                gradientView3.gradientStart = new float[]{pair != null ? ((Number) pair.a).floatValue() : defaultX, pair != null ? ((Number) pair.b).floatValue() : defaultStartY};
                // updateGradient runs after the field is replaced, so it sees the new start
                // values.
                gradientView3.updateGradient();
                return unit;
            case 8:
                GradientView gradientView4 = (GradientView) first;
                Pair pair2 = (Pair) second;
                SharedHelpers.checkParameterNotNull(gradientView4, "view");
                // Works like the start setter, except that a null pair yields [0.5, 1.0].
                gradientView4.gradientEnd = new float[]{pair2 != null ? ((Number) pair2.a).floatValue() : defaultX, pair2 != null ? ((Number) pair2.b).floatValue() : 1.0f};
                gradientView4.updateGradient();
                return unit;
            case 9:
                GradientView gradientView5 = (GradientView) first;
                float[] radii = (float[]) second;
                SharedHelpers.checkParameterNotNull(gradientView5, "view");
                // A null value is replaced by an eight-element array of zeros rather than being
                // passed on as null.
                if (radii == null) {
                    radii = new float[8];
                    for (int index = 0; index < 8; index++) {
                        radii[index] = 0.0f;
                    }
                }
                gradientView5.setBorderRadii(radii);
                return unit;
            case 10:
                GradientView gradientView6 = (GradientView) first;
                Boolean dither = (Boolean) second;
                SharedHelpers.checkParameterNotNull(gradientView6, "view");
                // A null dither flag defaults to true, not false.
                gradientView6.setDither(dither != null ? dither.booleanValue() : true);
                return unit;
            case 11:
                CoroutineScopeArg coroutineScopeArg = (CoroutineScopeArg) first;
                long rawValue = ((AnimationValue) second).value;
                // A raw value of 16 yields Boolean.FALSE, and any other value goes through
                // StringResources.fromRaw and is boxed as an Integer, so callers receive either
                // type.
                return rawValue == 16 ? Boolean.FALSE : Integer.valueOf(StringResources.fromRaw(rawValue));
            case 12:
                View view = (View) first;
                Integer num = (Integer) second;
                SharedHelpers.checkParameterNotNull(view, "view");
                // The Integer is passed as it is, so a null value reaches setIntValue unchanged.
                Closeables.setIntValue(view, num);
                return unit;
            case 13:
                View view2 = (View) first;
                String str = (String) second;
                SharedHelpers.checkParameterNotNull(view2, "view");
                // A null string is passed through as null; any other string is first parsed by
                // parseBorderStyle.
                Closeables.setStyle(view2, str != null ? BorderStyleParser.parseBorderStyle(str) : null);
                return unit;
            case 14:
                View view3 = (View) first;
                ReadableArray readableArray = (ReadableArray) second;
                SharedHelpers.checkParameterNotNull(view3, "view");
                // A null array sets the shared empty items instance rather than a new empty list.
                if (readableArray == null) {
                    Closeables.setItems(view3, EmptyItems.INSTANCE);
                } else {
                    ArrayList arrayList = new ArrayList();
                    int position = 0;
                    int size = readableArray.size();
                    // Each map is converted using the view's context, and entries for which
                    // fromReadableMap returns null are dropped, so three maps with one unparsable
                    // entry give two items.
                    while (position < size) {
                        ReadableMap map = readableArray.getMap(position);
                        Context context = view3.getContext();
                        SharedHelpers.requireNonNullWithSuffix(context, "getContext(...)");
                        ShadowSpec shadowSpec = ComposeNodeUpdater.fromReadableMap(context, map);
                        if (shadowSpec != null) {
                            arrayList.add(shadowSpec);
                        }
                        position++;
                    }
                    Closeables.setItems(view3, arrayList);
                }
                return unit;
            case 15:
                Object[] unusedArgs = (Object[]) first;
                PendingPromise pendingPromise = (PendingPromise) second;
                SharedHelpers.checkParameterNotNull(unusedArgs, "<unused var>");
                SharedHelpers.checkParameterNotNull(pendingPromise, "promise");
                ((NativeResponse) (Object) pendingPromise).g();
                return unit;
            case 16:
                Object[] args = (Object[]) first;
                PendingPromise pendingPromise2 = (PendingPromise) second;
                SharedHelpers.checkParameterNotNull(args, "<destruct>");
                SharedHelpers.checkParameterNotNull(pendingPromise2, "promise");
                // The array must hold at least one element, because its first one is the response.
                // h receives a one-element list holding BODY_COMPLETED and a BodyCompletedCallback
                // with selector 0; kind 17 is identical except that it uses selector 1.
                NativeResponse nativeResponse = (NativeResponse) args[0];
                nativeResponse.h(CollectionBase.singletonList(ResponseState.BODY_COMPLETED), new BodyCompletedCallback(nativeResponse, pendingPromise2, 0));
                return unit;
            case 17:
                Object[] args2 = (Object[]) first;
                PendingPromise pendingPromise3 = (PendingPromise) second;
                SharedHelpers.checkParameterNotNull(args2, "<destruct>");
                SharedHelpers.checkParameterNotNull(pendingPromise3, "promise");
                NativeResponse nativeResponse2 = (NativeResponse) args2[0];
                nativeResponse2.h(CollectionBase.singletonList(ResponseState.BODY_COMPLETED), new BodyCompletedCallback(nativeResponse2, pendingPromise3, 1));
                return unit;
            default:
                Object[] unusedArgs2 = (Object[]) first;
                PendingPromise pendingPromise4 = (PendingPromise) second;
                SharedHelpers.checkParameterNotNull(unusedArgs2, "<unused var>");
                SharedHelpers.checkParameterNotNull(pendingPromise4, "promise");
                ((NativeRequest) (Object) pendingPromise4).c();
                return unit;
        }
    }
}
