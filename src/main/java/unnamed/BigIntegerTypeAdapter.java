/*
 * JSON adapter for BigInteger. On read, a null token is consumed and becomes null, and any other
 * token is read as a string, checked by AppUtils.validateNumber and then parsed into a BigInteger.
 * On write, the value is cast to BigInteger and handed to JsonWriter, so any other type fails with
 * ClassCastException.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.math.BigInteger;

public class BigIntegerTypeAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        try {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            String nextString = jsonReader.nextString();
            // Both validateNumber and the BigInteger constructor can throw NumberFormatException,
            // and either becomes a JsonSyntaxException that names the text and the reader's
            // previous path; "1.5", for example, fails with "Failed parsing '1.5' as BigInteger;
            // at path ...".
            try {
                AppUtils.validateNumber(nextString);
                return new BigInteger(nextString);
            } catch (NumberFormatException e) {
                StringBuilder message = BitUtils.builderOf("Failed parsing '", nextString, "' as BigInteger; at path ");
                message.append(jsonReader.getPreviousPath());
                throw new JsonSyntaxException(message.toString(), e);
            }
        } catch (Throwable thrown) {
            // Every throwable, including the JsonSyntaxException above and checked ones from the
            // reader, leaves unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        jsonWriter.value((BigInteger) obj);
    }

    // Rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
