/*
 * Packs many unrelated one-argument functions into one Function1 class. The id fixed at
 * construction selects the switch branch that invoke runs, and each branch casts the argument to
 * its own expected type, so a wrong id/argument pairing fails with ClassCastException. The
 * branches build a JSON element descriptor, format entries, bounds and bytes as text, pair up list
 * values, create a spinning loading view, list text-processing activities and read view ids. Many
 * branches simply return UnitResult.INSTANCE.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.norrebex.gamebooster.R;
import com.norrebex.gamebooster.turbomodule.androidoverlay.NativeAndroidOverlayModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.mapbuffer.ReadableMapBuffer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction1 implements Function1 {
   /**
    * Chooses the branch of invoke. It is final, so each instance always runs the same branch.
    */
   public final int id;

   public DispatchFunction1(int id) {
      this.id = id;
   }

   /**
    * Fixes the branch to 7 whatever the arguments; that branch takes a FlowMarker and returns the
    * unit result.
    */
   public DispatchFunction1(int id, MarkerOwner owner) {
      this.id = 7;
   }

   public DispatchFunction1(LambdaOwner owner, int id) {
      this.id = id;
   }

   @Override
   public final Object invoke(Object o) {
      int index = 0;
      Session session = null;
      UnitResult unit = UnitResult.INSTANCE;
      switch (this.id) {
         // Adds five named elements in a fixed order, each backed by a DeferredDescriptor around
         // IndexedLambda ids 18 through 22, so element order matches id order.
         case 0: {
            SerialDescriptorBuilder builder = (SerialDescriptorBuilder) o;
            TypeMarker.checkParameterNotNull(builder, "$this$buildSerialDescriptor");
            IndexedLambda lambda = new IndexedLambda(18);
            SerialDescriptorBuilder.element(builder, "JsonPrimitive", new DeferredDescriptor(lambda));
            lambda = new IndexedLambda(19);
            SerialDescriptorBuilder.element(builder, "JsonNull", new DeferredDescriptor(lambda));
            lambda = new IndexedLambda(20);
            SerialDescriptorBuilder.element(builder, "JsonLiteral", new DeferredDescriptor(lambda));
            lambda = new IndexedLambda(21);
            SerialDescriptorBuilder.element(builder, "JsonObject", new DeferredDescriptor(lambda));
            lambda = new IndexedLambda(22);
            SerialDescriptorBuilder.element(builder, "JsonArray", new DeferredDescriptor(lambda));
            return unit;
         }
         // Builds the key as written by JsonStringWriter.writeString, then a colon, then the
         // value's string form.
         case 1: {
            Map.Entry entry = (Map.Entry) o;
            TypeMarker.checkParameterNotNull(entry, "<destruct>");
            String key = (String) entry.getKey();
            JsonElementValue value = (JsonElementValue) entry.getValue();
            StringBuilder builder = new StringBuilder();
            JsonStringWriter.writeString(builder, key);
            String result = builder.append(':').append(value).toString();
            TypeMarker.checkNotNullExpressionValue(result, "toString(...)");
            return result;
         }
         case 2:
            return com.ironsource.Kb.b((Map.Entry) o);
         case 3: {
            // Takes the first two list items as ints for an IntPair and ignores any extra items. A
            // list shorter than two throws IndexOutOfBoundsException.
            List list = (List) o;
            return new IntPair(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
         }
         case 4: {
            ((Integer) o).getClass();
            TypeRegistryState registry = TypeRegistry.INSTANCE;
            return EmptyTree.INSTANCE;
         }
         case 5: {
            ((Integer) o).getClass();
            TypeRegistryState registry = TypeRegistry.INSTANCE;
            return -1;
         }
         case 6: {
            // Works like branch 3 but builds an IntRangeSpan.
            List list = (List) o;
            return new IntRangeSpan(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
         }
         case 7: {
            // Branches 7, 9, 10 and 11 perform the cast and return the unit result without reading
            // the argument.
            FlowMarker marker = (FlowMarker) o;
            return unit;
         }
         case 8:
            return com.ironsource.Le.e((StackTraceElement) o);
         case 9: {
            AnnotatedSpan span = (AnnotatedSpan) o;
            return unit;
         }
         case 10: {
            List list = (List) o;
            return unit;
         }
         case 11: {
            HandlerMarker marker = (HandlerMarker) o;
            return unit;
         }
         case 12: {
            // Builds a loading spinner: the image turns 0 to 360 degrees every 1000 ms at constant
            // speed, with repeat count -1 (infinite) and mode 1 (restart). The animation starts
            // before the view is attached, and the attach-state listener is given the animator.
            Context context = (Context) o;
            TypeMarker.checkParameterNotNull(context, "context");
            ImageView view = new ImageView(context);
            view.setImageResource(R.drawable.ic_loading);
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", new float[]{0.0F, 360.0F});
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(-1);
            animator.setRepeatMode(1);
            animator.setDuration(1000);
            animator.start();
            view.addOnAttachStateChangeListener(new AnimatorDetachListener(animator, 6));
            return view;
         }
         case 13:
            ((Long) o).getClass();
            return unit;
         case 14: {
            // Opens the text with '[', the lower bound and a comma, then passes the upper bound
            // and ')' to MessageBuilder2.finish to complete it.
            Bounds bounds = (Bounds) o;
            return MessageBuilder2.finish(new StringBuilder("[").append(bounds.lower).append(", "), bounds.upper, ')');
         }
         case 15:
            return NativeAndroidOverlayModule.writeOverlayStatus((WritableMap) o);
         case 16:
            return NativeAndroidOverlayModule.writeOverlayEvent((WritableMap) o);
         case 17: {
            ValueHolder3 holder = (ValueHolder3) o;
            TypeMarker.checkParameterNotNull(holder, "it");
            return String.valueOf(holder.value);
         }
         case 18: {
            // A holder without a callback is skipped, and the unit result is returned either way.
            TaggedThunk callback = ((CallbackHolder) o).callback;
            if (callback != null) {
               callback.invoke();
            }

            return unit;
         }
         case 19: {
            // Reads the context, density and binding from the scope. Without a binding the result
            // is null; with one it is a Session built from the context, the density and both parts
            // of the binding.
            ProviderScope scope = (ProviderScope) o;
            int registryId = ClassRegistry.ID;
            ContextKey contextKey = ContextKeys.CONTEXT_KEY;
            scope.getClass();
            Context context = (Context) ScopeLookup.get(scope, contextKey);
            MeasureScope density = (MeasureScope) ScopeLookup.get(scope, ResourceKey.DENSITY_KEY);
            Binding binding = (Binding) ScopeLookup.get(scope, BindingKey.KEY);
            return binding != null ? new Session(context, density, binding.first, binding.second) : session;
         }
         case 20:
            // Masking with 0xff turns a negative byte into its unsigned value before formatting,
            // so -1 becomes 255 and prints as ff, and 10 prints as 0a.
            return String.format("%02x",
                    Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) o).byteValue() & 0xff)}, 1));
         case 21: {
            // Asks the package manager for activities that handle PROCESS_TEXT on plain text, then
            // filters them in query order. Entries from this app are always kept.
            Context context = (Context) o;
            List<ResolveInfo> activities = context.getPackageManager()
                    .queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT")
                    .setType("text/plain"), 0);
            ArrayList result = new ArrayList<>(activities.size());
            int size = ((Collection) activities).size();
            for (; index < size; index++) {
               Object candidate = activities.get(index);
               ResolveInfo info = (ResolveInfo) candidate;
               // other apps' activities must be exported and their permission granted
               if (!context.getPackageName().equals(info.activityInfo.packageName)) {
                  ActivityInfo activityInfo = info.activityInfo;
                  if (!activityInfo.exported) {
                     continue;
                  }
                  String permission = activityInfo.permission;
                  // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
                  // held, so any other result drops the entry; an activity with no permission is
                  // kept.
                  if (permission != null && context.checkSelfPermission(permission) != 0) {
                     continue;
                  }
               }
               result.add(candidate);
            }

            return result;
         }
         case 22: {
            // Stores ProgressRange.zero in the sink under ReverseKeys.RANGE.
            ActionSink sink = (ActionSink) o;
            ProgressRange range = ProgressRange.zero;
            Slot[] slots = SlotTable.SLOTS;
            ConfigKey key = ReverseKeys.RANGE;
            Slot slot = SlotTable.SLOTS[1];
            sink.put(key, range);
            return unit;
         }
         case 23: {
            // Returns the view id boxed as an Integer; it is View.NO_ID (-1) when none was set.
            View view = (View) o;
            TypeMarker.checkParameterNotNull(view, "it");
            return view.getId();
         }
         case 24:
            o.getClass();
            throw new ClassCastException();
         case 25:
            o.getClass();
            throw new ClassCastException();
         case 26:
            ((io.sentry.react.expo.a) o).getClass();
            return null;
         case 27:
            ((io.sentry.react.expo.a) o).getClass();
            return null;
         case 28:
            ((io.sentry.react.expo.a) o).getClass();
            return null;
         default: {
            // Renders a buffer entry as key=value, choosing the accessor by the ordinal of the
            // entry type. Ordinals 0 to 5 read int, float, long, quoted string, object and double,
            // so key 3 holding the string abc gives 3="abc". Any other ordinal throws
            // NoWhenBranchMatchedException. The StringBuilder itself is returned, not a String.
            ValueEntry entry = (ValueEntry) o;
            ValueType[] types = ReadableMapBuffer.d;
            TypeMarker.checkParameterNotNull(entry, "entry");
            StringBuilder builder = new StringBuilder();
            builder.append(entry.getKey());
            builder.append('=');
            switch (entry.getType().ordinal()) {
               case 0:
                  builder.append(entry.getIntValue());
                  break;
               case 1:
                  builder.append(entry.getFloatValue());
                  break;
               case 2:
                  builder.append(entry.getLongValue());
                  break;
               case 3:
                  builder.append('"');
                  builder.append(entry.getStringValue());
                  builder.append('"');
                  break;
               case 4:
                  builder.append(entry.getObjectValue().toString());
                  break;
               case 5:
                  builder.append(entry.getDoubleValue());
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }

            return builder;
         }
      }
   }
}
