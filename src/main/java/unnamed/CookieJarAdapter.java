package unnamed;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;

public final class CookieJarAdapter implements CookieJarHolder {
    public JavaNetCookieJar cookieJar;

    @Override
    public final List loadForRequest(HttpUrl httpUrl) {
        SharedHelpers.checkParameterNotNull(httpUrl, "url");
        CookieJar cookieJar = this.cookieJar;
        // With no jar set, no cookies are sent and none are stored.
        if (cookieJar == null) {
            return EmptyList.INSTANCE;
        }
        List<Cookie> cookies = cookieJar.loadForRequest(httpUrl);
        ArrayList arrayList = new ArrayList();
        for (Cookie cookie : cookies) {
            try {
                // Building a header checks that the name and value are valid; the builder itself
                // is discarded.
                new Headers.Builder().add(cookie._deprecated_name(), cookie._deprecated_value());
                arrayList.add(cookie);
            } catch (IllegalArgumentException e) {
                // skip cookies whose name or value is not a valid header
            }
        }
        return arrayList;
    }

    @Override
    public final void saveFromResponse(HttpUrl httpUrl, List list) {
        SharedHelpers.checkParameterNotNull(httpUrl, "url");
        SharedHelpers.checkParameterNotNull(list, "cookies");
        CookieJar cookieJar = this.cookieJar;
        if (cookieJar != null) {
            // Cookies are passed on as given; only loading filters them.
            cookieJar.saveFromResponse(httpUrl, list);
        }
    }
}
