/*
 * Holds an OkHttpClient field and a shared JSON media type constant with UTF-8 charset.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public final class HttpClientHolder2 {
    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");
    public OkHttpClient client;
}
