/*
 * Captures HashMap<String, String> as a Gson TypeToken so the generic type survives to runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.HashMap;

class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
    public StringMapTypeToken() {}
}
