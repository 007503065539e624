/*
 * Writes a value, converted according to kind, into the held state; kind 6 and the default branch
 * instead invoke the Function1 held in that state with the value. Every branch returns Ri2.a
 * except kind 6, which returns the function's float result.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StateSetterFunction1 implements Function1 {
   public final int kind;
   public final T31 state;

   public StateSetterFunction1(T31 state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            this.state.setValue((LayoutAnchor) value);
            return Ri2.a;
         case 1:
            this.state.setValue((LayoutAnchor) value);
            return Ri2.a;
         case 2: {
            ToggleState toggle = (ToggleState) value;
            wd text = toggle.selected ? toggle.selectedText : toggle.unselectedText;
            this.state.setValue(text);
            return Ri2.a;
         }
         case 3: {
            List list = (List) value;
            T31 state = this.state;
            // A null state makes this branch do nothing.
            if (state != null) {
               state.setValue(list);
            }
            return Ri2.a;
         }
         case 4: {
            LayoutAnchor anchor = (LayoutAnchor) value;
            SharedHelpers.checkParameterNotNull(anchor, "it");
            long packed = anchor.value();
            // The packed long from the anchor is wrapped unchanged in an IntOffsetHolder.
            IntOffsetHolder size = new IntOffsetHolder(packed);
            this.state.setValue(size);
            return Ri2.a;
         }
         case 5:
            this.state.setValue((LayoutAnchor) value);
            return Ri2.a;
         case 6: {
            Float fraction = (Float) value;
            // Throws NullPointerException when value is null, before the stored function is
            // called.
            fraction.getClass();
            return ((Number) ((Function1) this.state.getValue()).invoke(fraction)).floatValue();
         }
         default: {
            PackedOffset offset = (PackedOffset) value;
            ((Function1) this.state.getValue()).invoke(offset);
            return Ri2.a;
         }
      }
   }
}
