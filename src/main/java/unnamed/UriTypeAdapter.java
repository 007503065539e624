/*
 * Gson adapter that converts between java.net.URI and JSON strings; both JSON null and the literal
 * string null read as a null URI.
 */
package unnamed;

import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class UriTypeAdapter extends TypeAdapter {
   @Override
   public final Object read(JsonReader in) {
      try {
         if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
         } else {
            try {
               String uri = in.nextString();
               // The match is exact and case-sensitive, so NULL in other casing is parsed as a URI
               // instead.
               if (uri.equals("null")) {
                  return null;
               } else {
                  return new URI(uri);
               }
            } catch (URISyntaxException e) {
               // A malformed URI surfaces as JsonIOException; reader IOExceptions pass through
               // sneakyThrow unchanged, though read declares no checked exceptions.
               throw new JsonIOException(e);
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void write(JsonWriter out, Object value) throws IOException {
      URI uri = (URI)value;
      // toASCIIString percent-encodes non-ASCII characters, and a null URI writes JSON null.
      out.value(uri == null ? null : uri.toASCIIString());
   }

   // rethrows checked exceptions from the reader without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
