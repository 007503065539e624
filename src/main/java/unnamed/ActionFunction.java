/*
 * Implements a one-argument callback whose behaviour is picked by kind, reading three untyped
 * slots plus an int offset. Kind 0 observes state reads during a derived-state calculation,
 * rejecting self-reads and keeping the smallest nesting level per tracked object in the read set.
 * Kind 1 places a horizontally scrolled child: it computes the cursor rectangle, updates the
 * scroller with it, then shifts the child left by the scroller's offset. Any other kind places
 * each child of a row at precomputed x positions, with vertical placement taken from per-child
 * alignment or the policy default.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ActionFunction implements Function1 {
   public final int kind;
   public final Object primary;
   public final Object secondary;
   public final Object tertiary;
   public final int offset;

   /**
    * Slot types must match kind, because invoke casts primary, secondary and tertiary without
    * checking and a mismatch throws ClassCastException.
    */
   public ActionFunction(int offset, int kind, Object primary, Object secondary, Object tertiary) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
      this.offset = offset;
   }

   /**
    * Fixes kind at 2, so invoke takes the row-placement branch; offset is the cross-axis space
    * handed to each alignment.
    */
   public ActionFunction(Placeable2[] placeables, RowPolicy policy, int offset, int[] positions) {
      kind = 2;
      primary = placeables;
      secondary = policy;
      this.offset = offset;
      tertiary = positions;
   }

   @Override
   public final Object invoke(Object arg) {
      int currentKind = kind;
      if (currentKind != 0) {
         if (currentKind != 1) {
            Placeable2[] placeables = (Placeable2[])primary;
            RowPolicy policy = (RowPolicy)secondary;
            int space = offset;
            int[] positions = (int[])tertiary;
            PlacementContext scope = (PlacementContext)arg;
            int index = 0;

            // positions must hold at least as many entries as placeables, since index walks both
            // arrays in step.
            for(Placeable2 placeable : placeables) {
               int next = index + 1;
               SharedHelpers.checkNotNull(placeable);
               Object parentData = placeable.getParentData();
               CrossAlignment alignment = null;
               LayoutParentData data;
               if (parentData instanceof LayoutParentData) {
                  data = (LayoutParentData)parentData;
               } else {
                  data = null;
               }

               if (data != null) {
                  alignment = data.crossAlignment;
               }

               int position;
               // Alignment from the child's parent data wins; the policy's default is used when
               // parent data is absent or of another type.
               if (alignment != null) {
                  position = alignment.position(space, placeable.height, LayoutDir.Ltr);
               } else {
                  position = ((IntMeasurable)policy.verticalAlignment).align(placeable.height, space);
               }

               PlacementContext.placeAt(scope, placeable, positions[index], position);
               index = next;
            }

            return UnitValue.INSTANCE;
         } else {
            HorizontalScrollLayout layout = (HorizontalScrollLayout)primary;
            DirectionAware measureScope = (MeasureScope2)secondary;
            Placeable2 placeable = (Placeable2)tertiary;
            PlacementContext scope = (PlacementContext)arg;
            int cursorOffset = layout.cursorOffset;
            OrientedValue scroller = layout.scrollerPosition;
            TextTransform transformed = layout.transformedText;
            // The provider may return null, in which case no layout value reaches cursorRect.
            BoundsMapper mapper = (BoundsMapper)layout.layoutResultProvider.invoke();

            boolean rtl;
            if (measureScope.getLayoutDirection() == LayoutDir.Rtl) {
               rtl = true;
            } else {
               rtl = false;
            }

            BoundsRect cursorRect = Coroutines.cursorRect(scope, cursorOffset, transformed, mapper != null ? mapper.value : null, rtl, placeable.width);
            Axis axis = Axis.Horizontal;
            int width = placeable.width;
            scroller.update(axis, cursorRect, offset, width);
            // Shifting by the negated rounded offset scrolls content left, for example an offset
            // of 12.6 places the child at x = -13.
            PlacementContext.placeRelative(scope, placeable, Math.round(-scroller.offsetState.getFloatValue()), 0);
            return UnitValue.INSTANCE;
         }
      } else {
         DerivedStateRecord state = (DerivedStateRecord)primary;
         IntHolder nesting = (IntHolder)secondary;
         ReadSet reads = (ReadSet)tertiary;
         if (arg == state) {
            throw new IllegalStateException("A derived state calculation cannot read itself");
         }

         // Record the shallowest nesting level at which each state object was read.
         if (arg instanceof TrackedState) {
            // With nesting 5 and offset 2 the level is 3; an existing entry of 1 stays 1, and an
            // unseen object is stored at 3.
            int level = nesting.value - offset;
            int slot = reads.indexOf(arg);
            reads.set(Math.min(level, slot >= 0 ? reads.values[slot] : Integer.MAX_VALUE), arg);
         }

         return UnitValue.INSTANCE;
      }
   }
}
