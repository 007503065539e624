/*
 * Decodes AMF0-encoded values from a byte buffer by recursive descent, driven by a leading type
 * byte for each value. Objects, ECMA arrays and strict arrays call back into readAmf0Value for
 * each element, and keys and strings share the length-prefixed readString. Null results from
 * unknown types are dropped from containers rather than stored.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class Amf0Reader extends TagPayloadReaderBase {
   public long durationUs;
   public long[] keyframePositions;
   public long[] keyframeTimesUs;

   // Type markers: 0 number, 1 boolean, 2 string, 3 object, 8 ECMA array, 10 strict array, 11 date.
   public static Serializable readAmf0Value(int type, ParsableByteArray data) {
      if (type != 0) {
         if (type != 1) {
            if (type != 2) {
               if (type != 3) {
                  if (type == 8) {
                     return readEcmaArray(data);
                  } else if (type != 10) {
                     if (type != 11) {
                        // Unknown markers return null without consuming any payload bytes, so the
                        // buffer position is left at the start of that value's data.
                        return null;
                     } else {
                        // The date is an 8-byte big-endian double of milliseconds truncated to
                        // long; the two bytes after it are skipped unread.
                        Date date = new Date((long)Double.longBitsToDouble(data.readLong()));
                        data.skipBytes(2);
                        return date;
                     }
                  } else {
                     // The list may end up shorter than count, because values that decode to null
                     // are not added.
                     int count = data.readUnsignedIntToInt();
                     ArrayList list = new ArrayList(count);

                     for(int i = 0; i < count; ++i) {
                        Serializable value = readAmf0Value(data.readUnsignedByte(), data);
                        if (value != null) {
                           list.add(value);
                        }
                     }

                     return list;
                  }
               } else {
                  HashMap map = new HashMap();

                  // Entries continue until the end marker (type 9).
                  while(true) {
                     // Each entry's key is read before its type byte, so the end marker is
                     // consumed only after its preceding key.
                     String key = readString(data);
                     type = data.readUnsignedByte();
                     if (type == 9) {
                        return map;
                     }

                     Serializable value = readAmf0Value(type, data);
                     if (value != null) {
                        map.put(key, value);
                     }
                  }
               }
            } else {
               return readString(data);
            }
         } else {
            boolean flag;
            // Only a byte equal to 1 reads as true; every other value reads as false.
            if (data.readUnsignedByte() == 1) {
               flag = true;
            } else {
               flag = false;
            }

            return flag;
         }
      } else {
         return Double.longBitsToDouble(data.readLong());
      }
   }

   /**
    * Reads an unsigned 32-bit count and then exactly that many key/value pairs; no end marker is
    * consumed here.
    */
   public static HashMap readEcmaArray(ParsableByteArray data) {
      int count = data.readUnsignedIntToInt();
      HashMap map = new HashMap(count);

      for(int i = 0; i < count; ++i) {
         String key = readString(data);
         Serializable value = readAmf0Value(data.readUnsignedByte(), data);
         if (value != null) {
            map.put(key, value);
         }
      }

      return map;
   }

   /**
    * Reads a 16-bit unsigned length and that many bytes, decoded with the platform default
    * charset; for example 00 02 61 62 yields "ab".
    */
   public static String readString(ParsableByteArray data) {
      int length = data.readUnsignedShort();
      int position = data.getPosition();
      data.skipBytes(length);
      return new String(data.getData(), position, length);
   }

   public Amf0Reader(Object output, int trackType) {
      super(output, trackType);
   }
}
