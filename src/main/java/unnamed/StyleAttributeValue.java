/*
 * Holds one custom style attribute read from XML: a value kept in one of several typed fields, a
 * type code, and an overridable flag. parseAttributes turns an attribute element into a new
 * instance and stores it in the caller's map. setValue then routes the value to the field that
 * matches the type's kind. The copy constructor reuses another instance's type with a new value.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import androidx.constraintlayout.widget.R;

import java.util.HashMap;

public final class StyleAttributeValue {
   /**
    * Set when BitUtils.kindOf gives kind 5.
    */
   public boolean booleanValue;
   /**
    * Set for kinds 1 and 6.
    */
   public float floatValue;
   /**
    * Set for kinds 0 and 7.
    */
   public int intValue;
   /**
    * Set for kinds 2 and 3.
    */
   public int integerValue;
   public boolean overridable = false;
   /**
    * Set for kind 4.
    */
   public String stringValue;
   /**
    * Type code written by parseAttributes: 1 integer, 2 float, 3 color, 4 color drawable, 5
    * string, 6 boolean, 7 dimension, 8 reference. It must be set before setValue runs, because
    * setValue reads it.
    */
   public int valueType;

   /**
    * Only the type is copied from source. value must be the boxed class that type expects, or
    * setValue throws ClassCastException.
    */
   public StyleAttributeValue(StyleAttributeValue source, Object value) {
      this.valueType = source.valueType;
      this.setValue(value);
   }

   public StyleAttributeValue() {}

   /**
    * Reads one attribute element. The name comes from attributeName or methodName, and methodName
    * also marks the attribute overridable. The last value index seen sets both value and type. An entry is
    * added only when both a name and a value were found, and it replaces any entry with the same
    * name.
    */
   public static void parseAttributes(Context context, XmlResourceParser parser, HashMap<String, StyleAttributeValue> attributes) {
      TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.CustomAttribute);
      int indexCount = array.getIndexCount();
      String name = null;
      boolean overridable = false;
      // Type stays 0 only when no value index appears. In that case value stays null and no entry
      // is stored.
      int type = 0 ^ 0;
      Object value = null;

      for(int i = 0; i < indexCount; ++i) {
         int index = array.getIndex(i);
         if (index == R.styleable.CustomAttribute_attributeName) {
            name = array.getString(index);
            // Capitalises the first letter, so textColor becomes TextColor. An empty name stays
            // empty and, with a value, is stored under the empty key.
            if (name != null && name.length() > 0) {
               StringBuilder builder = new StringBuilder();
               builder.append(Character.toUpperCase(name.charAt(0)));
               builder.append(name.substring(1));
               name = builder.toString();
            }
         } else if (index == R.styleable.CustomAttribute_methodName) {
            // A method name is kept exactly as written, without capitalisation.
            name = array.getString(index);
            overridable = true;
         } else if (index == R.styleable.CustomAttribute_customBoolean) {
            value = array.getBoolean(index, false);
            type = 6;
         } else if (index == R.styleable.CustomAttribute_customColorValue) {
            // Both colour forms read the same int and differ only in the type code, 3 or 4.
            value = array.getColor(index, 0);
            type = 3;
         } else if (index == R.styleable.CustomAttribute_customColorDrawableValue) {
            value = array.getColor(index, 0);
            type = 4;
         } else if (index == R.styleable.CustomAttribute_customDimension) {
            // getDimension already scales a dip value by display density. At density 2, 8dp
            // becomes 16.
            value = array.getDimension(index, 0.0F);
            type = 7;
         } else if (index == R.styleable.CustomAttribute_customPixelDimension) {
            // Pixel dimensions are also read with getDimension and share type 7.
            value = array.getDimension(index, 0.0F);
            type = 7;
         } else if (index == R.styleable.CustomAttribute_customFloatValue) {
            value = array.getFloat(index, Float.NaN);
            type = 2;
         } else if (index == R.styleable.CustomAttribute_customIntegerValue) {
            value = array.getInteger(index, -1);
            type = 1;
         } else if (index != R.styleable.CustomAttribute_customStringValue) {
            if (index == R.styleable.CustomAttribute_customReference) {
               // A value that is not a resource falls back to its plain int, so type 8 may hold
               // either a resource id or a number.
               int resourceId = array.getResourceId(index, -1);
               Object resolved = resourceId;
               if (resourceId == -1) {
                  resolved = array.getInt(index, -1);
               }

               type = 8;
               value = resolved;
            }
         } else {
            value = array.getString(index);
            type = 5;
         }
      }

      if (name != null && value != null) {
         StyleAttributeValue attribute = new StyleAttributeValue();
         attribute.valueType = type;
         attribute.overridable = overridable;
         attribute.setValue(value);
         attributes.put(name, attribute);
      }

      array.recycle();
   }

   /**
    * Routes by BitUtils.kindOf(valueType), not by the raw code, and casts to the boxed class each
    * kind expects. A kind outside 0 to 7 stores nothing, a value of the wrong class throws
    * ClassCastException, and null throws NullPointerException for every kind except the string
    * kind 4.
    */
   public final void setValue(Object value) {
      int type = this.valueType;
      int kind = BitUtils.kindOf(type);
      if (kind != 0) {
         if (kind != 7) {
            if (kind != 6) {
               if (kind != 1) {
                  if (kind != 2 && kind != 3) {
                     if (kind == 4) {
                        this.stringValue = (String)value;
                     } else if (kind == 5) {
                        this.booleanValue = (Boolean)value;
                     }
                  } else {
                     this.integerValue = (Integer)value;
                  }
               } else {
                  this.floatValue = (Float)value;
               }
            } else {
               this.floatValue = (Float)value;
            }
         } else {
            this.intValue = (Integer)value;
         }
      } else {
         this.intValue = (Integer)value;
      }

   }
}
