/*
 * Holds fixed layout sizes as static final fields that are assigned once in the static
 * initializer, using int for whole values and float for the rest. These fields are not
 * compile-time constants, so readers in other classes see changed values without being recompiled.
 */
package unnamed;

public abstract class LayoutDimens {
   public static final float maxHeight;
   public static final int borderWidth;
   public static final float maxWidth;
   public static final int spacing;
   public static final int strokeWeight;
   public static final int titleSize;
   public static final int itemPadding;
   public static final float touchTargetSize;
   public static final float touchTargetHeight;
   public static final int subtitleSize;
   public static final float dividerThickness;
   public static final int bodySize;
   public static final int captionSize;
   public static final float headerHeight;
   public static final int iconPadding;
   public static final int dividerWidth;
   public static final int labelSize;
   public static final int chipPadding;
   public static final int largeTextSize;
   public static final int cornerRadius;
   public static final int footerHeight;
   public static final int hintSize;
   public static final int defaultWeight;
   public static final float iconSize;
   public static final float rowHeight;
   public static final int shadowWidth;
   public static final int headlineSize;
   public static final int badgeOffset;
   public static final int smallSpacing;
   public static final int actionLabelSize;

   static {
      // Reading this value makes sure DimenDefaults is initialized first.
      float base = DimenDefaults.base;
      maxHeight = (float) 568.0;
      borderWidth = 1;
      maxWidth = (float) 360.0;
      spacing = 5;
      strokeWeight = 1;
      // titleSize, subtitleSize, bodySize and headlineSize are separate literals of 26; changing
      // one leaves the others at 26.
      titleSize = 26;
      itemPadding = 10;
      touchTargetSize = (float) 40.0;
      // Must come after touchTargetSize is assigned, because Java rejects reading a blank final
      // before it is definitely assigned; both values end up as 40.0.
      touchTargetHeight = touchTargetSize;
      subtitleSize = 26;
      dividerThickness = (float) 1.0;
      bodySize = 26;
      // captionSize and hintSize are separate literals of 18, as are iconPadding, labelSize,
      // footerHeight and actionLabelSize at 19.
      captionSize = 18;
      headerHeight = (float) 120.0;
      iconPadding = 19;
      dividerWidth = 7;
      labelSize = 19;
      chipPadding = 10;
      largeTextSize = 32;
      cornerRadius = 15;
      footerHeight = 19;
      hintSize = 18;
      defaultWeight = 1;
      iconSize = (float) 36.0;
      rowHeight = (float) 72.0;
      shadowWidth = 1;
      headlineSize = 26;
      badgeOffset = 10;
      smallSpacing = 5;
      actionLabelSize = 19;
   }
}
