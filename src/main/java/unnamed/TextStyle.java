/*
 * Holds a text colour, font size, weight and alignment. A bit mask in the constructor can force
 * the last three to null. equals compares all four fields null-safely, and toString prints the
 * attributes this class does not hold as null.
 */
package unnamed;

public final class TextStyle {
   public final UptimeProvider color;
   public final LongWrapper fontSize;
   public final FontWeight fontWeight;
   public final TextAlignment textAlign;

   public TextStyle(UptimeProvider color, LongWrapper fontSize, FontWeight fontWeight, TextAlignment textAlign, int defaults) {
      // Bits of "defaults" mark arguments that fall back to null
      LongWrapper fontSize1 = (defaults & 2) != 0 ? null : fontSize;
      FontWeight fontWeight1 = (defaults & 4) != 0 ? null : fontWeight;
      // For example, defaults 6 (2 plus 4) nulls size and weight but keeps textAlign; no bit is
      // checked for color, so color is always kept.
      TextAlignment textAlign1 = (defaults & 16) != 0 ? null : textAlign;

      this.color = color;
      this.fontSize = fontSize1;
      this.fontWeight = fontWeight1;
      this.textAlign = textAlign1;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof TextStyle)) return false;

      TextStyle other2 = (TextStyle) other;
      if (!SharedHelpers.objectsEqual(this.color, other2.color)) return false;
      if (!SharedHelpers.objectsEqual(this.fontSize, other2.fontSize)) return false;
      if (!SharedHelpers.objectsEqual(this.fontWeight, other2.fontWeight)) return false;
      if (!SharedHelpers.objectsEqual(this.textAlign, other2.textAlign)) return false;

      return true;
   }

   @Override
   public int hashCode() {
      // color is dereferenced here, so hashCode needs a non-null color, while the other three
      // fields add 0 when null.
      int result = this.color.hashCode() * 31;
      result = (result + (fontSize != null ? Long.hashCode(fontSize.value) : 0)) * 31;
      // 29791 is 31 cubed.
      result = (result + (fontWeight != null ? Integer.hashCode(fontWeight.weight) : 0)) * 29791;
      return (result + (textAlign != null ? Integer.hashCode(textAlign.value) : 0)) * 31;
   }

   @Override
   public String toString() {
      // fontStyle, textDecoration and fontFamily are written as literal null, because this class
      // has no such fields.
      return "TextStyle(color=" + this.color + ", fontSize=" + this.fontSize +
              ", fontWeight=" + this.fontWeight + ", fontStyle=null" +
              ", textDecoration=null" + ", textAlign=" + this.textAlign +
              ", fontFamily=null)";
   }
}
