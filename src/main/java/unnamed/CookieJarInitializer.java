/*
 * Runs one of two actions on parts of a CookieSession, each read through getValue, with the type
 * code choosing. Type 0 builds a JavaNetCookieJar on the session's cookie handler and installs it
 * in the cookie jar adapter; any other type detaches that jar and then cancels the session's
 * coroutine scope with a ModuleDestroyedException.
 */
package unnamed;

import expo.modules.core.errors.ModuleDestroyedException;

import okhttp3.JavaNetCookieJar;

public final class CookieJarInitializer implements Invokable {
    public final int type;
    public final CookieSession state;

    public CookieJarInitializer(CookieSession cookieSession, int i) {
        this.type = i;
        this.state = cookieSession;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ((CookieJarAdapter) ((CookieManagerHolder) this.state.cookieJarHolder.getValue())).cookieJar = new JavaNetCookieJar((HttpClientHolder) this.state.cookieHandler.getValue());
                return Ri2.a;
            default:
                // Before the jar is cleared, getClass on the handler value throws
                // NullPointerException if that value is null.
                CookieSession cookieSession = this.state;
                ((HttpClientHolder) cookieSession.cookieHandler.getValue()).getClass();
                ((CookieJarAdapter) ((CookieManagerHolder) cookieSession.cookieJarHolder.getValue())).cookieJar = null;
                try {
                    // A scope without a job makes this throw IllegalStateException, which is only
                    // logged, and the same result is returned either way.
                    AppUtils.cancel((CoroutineScopeHolder) cookieSession.coroutineScope.getValue(), new ModuleDestroyedException(0));
                    return Ri2.a;
                } catch (IllegalStateException unused) {
                    io.sentry.android.core.SentryLogcatAdapter.e("x40", "The scope does not have a job in it");
                    return Ri2.a;
                }
        }
    }
}
