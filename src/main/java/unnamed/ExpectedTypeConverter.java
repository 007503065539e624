/*
 * Turns values from the React Native bridge into one fixed Java type, chosen by an integer kind: a
 * number, a boolean, a string, a bridge array or map, or a primitive array. convert reads a
 * Dynamic and builds the value, throwing DynamicCastException when the dynamic holds nothing of
 * the needed shape. cast only narrows an object that is already converted. Kinds 8 and 9 accept
 * any object in cast but refuse conversion from a Dynamic.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import expo.modules.kotlin.exception.DynamicCastException;
import expo.modules.kotlin.exception.UnsupportedClass;
import expo.modules.kotlin.jni.ExpectedType;

public final class ExpectedTypeConverter extends ConverterBase {
   // Selects which value type this converter handles
   public final int kind;
   public final ExpectedType expectedType;

   public ExpectedTypeConverter(ExpectedType expectedType, int kind) {
      super();
      this.kind = kind;
      this.expectedType = expectedType;
   }

   @Override
   public final ExpectedType getExpectedType() {
      // Every kind, unknown ones included, reports the same expected type given at construction.
      switch(this.kind) {
      case 0:
         return this.expectedType;
      case 1:
         return this.expectedType;
      case 2:
         return this.expectedType;
      case 3:
         return this.expectedType;
      case 4:
         return this.expectedType;
      case 5:
         return this.expectedType;
      case 6:
         return this.expectedType;
      case 7:
         return this.expectedType;
      case 8:
         return this.expectedType;
      case 9:
         return this.expectedType;
      case 10:
         return this.expectedType;
      case 11:
         return this.expectedType;
      case 12:
         return this.expectedType;
      case 13:
         return this.expectedType;
      default:
         return this.expectedType;
      }
   }

   @Override
   public final Object cast(Object value, ConversionContext context, boolean forceConversion) {
      Object result;
      // Nothing is converted here: a value of the wrong class raises ClassCastException, and null
      // passes through every branch unchanged.
      switch(this.kind) {
      case 0:
         result = (Integer)value;
         break;
      case 1:
         result = (Long)value;
         break;
      case 2:
         result = (Double)value;
         break;
      case 3:
         result = (Float)value;
         break;
      case 4:
         result = (Boolean)value;
         break;
      case 5:
         result = (String)value;
         break;
      case 6:
         result = (ReadableArray)value;
         break;
      case 7:
         result = (ReadableMap)value;
         break;
      case 8:
         result = value;
         break;
      case 9:
         result = value;
         break;
      case 10:
         result = (int[])value;
         break;
      case 11:
         result = (long[])value;
         break;
      case 12:
         result = (double[])value;
         break;
      case 13:
         result = (float[])value;
         break;
      // Any kind outside 0 to 13 is treated as a boolean array, both here and in convert.
      default:
         result = (boolean[])value;
      }

      return result;
   }

   @Override
   public final Object convert(Dynamic dynamic, ConversionContext context, boolean forceConversion) throws DynamicCastException, UnsupportedClass {
      Object result;
      switch(this.kind) {
      case 0:
         // The number is read as a double and narrowed, so 3.9 becomes 3 and -3.9 becomes -3.
         // Values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
         result = (int)dynamic.asDouble();
         return result;
      case 1:
         // Narrowed the same way for long. Doubles above 2^53 have already lost integer precision,
         // so large values may not come back exactly.
         result = (long)dynamic.asDouble();
         return result;
      case 2:
         result = dynamic.asDouble();
         return result;
      case 3:
         // Narrowing to float rounds to the nearest float, so 0.1 is stored as about 0.100000001.
         result = (float)dynamic.asDouble();
         return result;
      case 4:
         result = dynamic.asBoolean();
         return result;
      case 5:
         String string = dynamic.asString();
         // A null string is reported as a cast failure naming String instead of being returned.
         if (string != null) {
            return string;
         } else {
            throw new DynamicCastException(ClassReflector.FACTORY.typeOf(String.class));
         }
      case 6:
         ReadableArray array = dynamic.asArray();
         if (array != null) {
            return array;
         } else {
            throw new DynamicCastException(ClassReflector.FACTORY.typeOf(ReadableArray.class));
         }
      case 7:
         ReadableMap map = dynamic.asMap();
         if (map != null) {
            return map;
         } else {
            throw new DynamicCastException(ClassReflector.FACTORY.typeOf(ReadableMap.class));
         }
      case 8:
         // Kinds 8 and 9 have no conversion from a Dynamic and throw UnsupportedClass.
         throw new UnsupportedClass(ClassReflector.FACTORY.typeOf(Object.class));
      case 9:
         throw new UnsupportedClass(ClassReflector.FACTORY.typeOf(Object.class));
      case 10:
         ReadableArray intSource = dynamic.asArray();
         // Each primitive-array kind needs the dynamic to be an array; an empty array gives a
         // zero-length result.
         if (intSource == null) {
            throw new DynamicCastException(ClassReflector.FACTORY.typeOf(ReadableArray.class));
         }

         int intCount = intSource.size();
         int[] intValues = new int[intCount];

         for(int i = 0; i < intCount; ++i) {
            // Elements are read with getInt, while the long, double and float kinds read each
            // element as a double.
            intValues[i] = intSource.getInt(i);
         }

         return intValues;
      case 11:
         ReadableArray longSource = dynamic.asArray();
         if (longSource == null) {
            throw new DynamicCastException(ClassReflector.FACTORY.typeOf(ReadableArray.class));
         }

         int longCount = longSource.size();
         long[] longValues = new long[longCount];

         for(int i = 0; i < longCount; ++i) {
            // Each element is truncated toward zero, so 2.7 becomes 2.
            longValues[i] = (long)longSource.getDouble(i);
         }

         return longValues;
      case 12:
         ReadableArray doubleSource = dynamic.asArray();
         if (doubleSource == null) {
            throw new DynamicCastException(ClassReflector.FACTORY.typeOf(ReadableArray.class));
         }

         int doubleCount = doubleSource.size();
         double[] doubleValues = new double[doubleCount];

         for(int i = 0; i < doubleCount; ++i) {
            doubleValues[i] = doubleSource.getDouble(i);
         }

         return doubleValues;
      case 13:
         ReadableArray floatSource = dynamic.asArray();
         if (floatSource == null) {
            throw new DynamicCastException(ClassReflector.FACTORY.typeOf(ReadableArray.class));
         }

         int floatCount = floatSource.size();
         float[] floatValues = new float[floatCount];

         for(int i = 0; i < floatCount; ++i) {
            // Each element is rounded to the nearest float.
            floatValues[i] = (float)floatSource.getDouble(i);
         }

         return floatValues;
      default:
         ReadableArray booleanSource = dynamic.asArray();
         if (booleanSource == null) {
            throw new DynamicCastException(ClassReflector.FACTORY.typeOf(ReadableArray.class));
         }

         int booleanCount = booleanSource.size();
         boolean[] booleanValues = new boolean[booleanCount];

         for(int i = 0; i < booleanCount; ++i) {
            // The array length is fixed by size() before the loop, and each slot is filled by
            // getBoolean.
            booleanValues[i] = booleanSource.getBoolean(i);
         }

         return booleanValues;
      }
   }
}
