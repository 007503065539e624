/*
 * Adapts an optional JavaNetCookieJar to OkHttp's CookieJar. Loading drops cookies that cannot be
 * written as a header name and value pair. Saving passes cookies straight through. With no
 * delegate set, loading returns an empty list and saving does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;

public final class CookieJarAdapter implements CookieJar {
    /**
     * Delegate assigned from outside; while it is null, both methods act as no-ops.
     */
    public JavaNetCookieJar cookieJar;

    @Override
    public final List loadForRequest(HttpUrl httpUrl) {
        Intrinsics.checkNotNullParameter(httpUrl, "url");
        CookieJar cookieJar = this.cookieJar;
        if (cookieJar == null) {
            return EmptyList.INSTANCE;
        }
        List<Cookie> cookies = cookieJar.loadForRequest(httpUrl);
        ArrayList arrayList = new ArrayList();
        for (Cookie cookie : cookies) {
            try {
                // Headers.Builder.add throws IllegalArgumentException for a name or value with
                // characters not allowed in a header, so only cookies that pass this check reach
                // the result.
                new Headers.Builder().add(cookie.name(), cookie.value());
                arrayList.add(cookie);
            } catch (IllegalArgumentException e) {
                // skip cookies whose name or value is not a valid header
            }
        }
        return arrayList;
    }

    @Override
    public final void saveFromResponse(HttpUrl httpUrl, List list) {
        Intrinsics.checkNotNullParameter(httpUrl, "url");
        Intrinsics.checkNotNullParameter(list, "cookies");
        CookieJar cookieJar = this.cookieJar;
        if (cookieJar != null) {
            cookieJar.saveFromResponse(httpUrl, list);
        }
    }
}
