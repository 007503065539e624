package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The SDK's shared Retrofit client for its back ends. Every BradaNiaApi call passes an absolute
 * URL, so the base URL only satisfies Retrofit. Plain-text replies (Call&lt;String&gt;) are read as
 * text; everything else goes through Gson.
 */
public final class HttpClientProvider {
    private static HttpClientProvider instance;

    public final BradaNiaApi api;

    private HttpClientProvider() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.urls().serverUrl + "/")
                .client(new OkHttpClient())
                .addConverterFactory(new TextConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        this.api = retrofit.create(BradaNiaApi.class);
    }

    public static synchronized HttpClientProvider getInstance() {
        if (instance == null) {
            instance = new HttpClientProvider();
        }
        return instance;
    }

    /** Reads String response bodies as text instead of JSON. */
    private static final class TextConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == String.class) {
                return (Converter<ResponseBody, String>) ResponseBody::string;
            }
            return null;
        }
    }
}
