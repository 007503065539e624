/*
 * Describes one media data request: a URI, an HTTP method with optional body and headers, and a
 * byte window given by position and length on top of an absolute offset, plus a key and flags. The
 * constructor checks the window and normalises the body and headers before the object becomes
 * immutable. buildUpon hands every field to a DataSpecBuilder for editing, and subrange derives a
 * narrower request over the same source. Loading the class registers the media3.datasource module
 * once.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaLibraryInfo;
import androidx.media3.common.util.Assertions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataSpecification {
   public static final int DEFAULT_FLAGS;
   public final long absolutePosition;
   public final int flags;
   public final byte[] httpBody;
   public final int httpMethod;
   public final Map<String, String> httpRequestHeaders;
   public final String key;
   public final long length;
   public final long position;
   public final Uri uri;

   static {
      MediaLibraryInfo.registerModule("media3.datasource");
      DEFAULT_FLAGS = 0;
   }

   /**
    * Rejects, through Assertions.checkArgument, a negative absolute start (absolutePosition +
    * position), a negative position, and a length that is zero or negative other than -1. For
    * example, length 0 fails while -1 passes, and absolutePosition 10 with position -5 fails on
    * the position check. A null uri fails checkNotNull.
    */
   public DataSpecification(Uri uri, long absolutePosition, int httpMethod, byte[] httpBody, Map<String, String> httpRequestHeaders, long position, long length, String key, int flags) {
      boolean valid;
      if (absolutePosition + position >= 0L) {
         valid = true;
      } else {
         valid = false;
      }

      Assertions.checkArgument(valid);
      if (position >= 0L) {
         valid = true;
      } else {
         valid = false;
      }

      Assertions.checkArgument(valid);
      if (length <= 0L && length != -1L) {
         valid = false;
      } else {
         valid = true;
      }

      Assertions.checkArgument(valid);
      this.uri = (Uri)Assertions.checkNotNull(uri);
      this.absolutePosition = absolutePosition;
      this.httpMethod = httpMethod;
      byte[] body;
      // An empty body is stored as null, so later code sees either null or a non-empty array.
      if (httpBody != null && httpBody.length != 0) {
         body = httpBody;
      } else {
         body = null;
      }

      this.httpBody = body;
      // The headers are copied into a new map and wrapped read-only, so later changes to the
      // caller's map don't reach this spec. A null map fails in the HashMap copy.
      this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap(httpRequestHeaders));
      this.position = position;
      this.length = length;
      this.key = key;
      this.flags = flags;
   }

   /**
    * The builder receives the same body array and the same read-only header map, not copies.
    */
   public final DataSpecBuilder buildUpon() {
      DataSpecBuilder builder = new DataSpecBuilder();
      builder.uri = this.uri;
      builder.absolutePosition = this.absolutePosition;
      builder.httpMethod = this.httpMethod;
      builder.httpBody = this.httpBody;
      builder.httpRequestHeaders = this.httpRequestHeaders;
      builder.position = this.position;
      builder.length = this.length;
      builder.key = this.key;
      builder.flags = this.flags;
      return builder;
   }

   /**
    * Returns this same object when offset is 0 and the length is unchanged. Otherwise it shifts
    * position by offset and runs the constructor checks again: position 100, offset 50 and length
    * 200 give a spec starting at 150 for 200 bytes.
    */
   public final DataSpecification subrange(long offset, long length) {
      return offset == 0L && this.length == length ? this : new DataSpecification(this.uri, this.absolutePosition, this.httpMethod, this.httpBody, this.httpRequestHeaders, this.position + offset, length, this.key, this.flags);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("DataSpec[");
      int method = this.httpMethod;
      String methodName;
      // Maps httpMethod 1, 2 and 3 to GET, POST and HEAD. Any other value makes toString throw
      // IllegalStateException.
      if (method != 1) {
         if (method != 2) {
            if (method != 3) {
               throw new IllegalStateException();
            }

            methodName = "HEAD";
         } else {
            methodName = "POST";
         }
      } else {
         methodName = "GET";
      }

      StringBuilder prefix = builder.append(methodName).append(" ").append(this.uri).append(", ").append(this.position).append(", ").append(this.length).append(", ").append(this.key).append(", ");
      return BitUtils.appendWithSuffix(this.flags, "]", prefix);
   }
}
