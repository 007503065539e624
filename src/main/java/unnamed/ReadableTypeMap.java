package unnamed;

import com.facebook.react.bridge.ReadableType;

// switch lookup table for ReadableType ordinals
public abstract class ReadableTypeMap {
   public static final int[] $SwitchMap$com$facebook$react$bridge$ReadableType;

   static {
      int[] map = new int[ReadableType.values().length];
      // A missing constant is skipped and its slot stays 0, which selects no case.
      try {
         map[ReadableType.Number.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[ReadableType.String.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[ReadableType.Array.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$com$facebook$react$bridge$ReadableType = map;
   }
}
