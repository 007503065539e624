/*
 * Holds a target, a payload and a timestamp, and runs one of several forwarded calls chosen by
 * kind. The two constructors differ only in parameter order, so call sites with the long in either
 * position fill the same fields. Kinds 0, 1 and 4 and the default hand the stored values to
 * another object's method. Kind 2 records a device-orientation breadcrumb with Sentry. Kind 3
 * updates a session-replay capture and renumbers its remaining segments.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.media3.common.util.Util;

import io.sentry.android.core.AppComponentsBreadcrumbsIntegration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Several runnables share this class; kind selects which body runs.
public final class RunnableDispatch implements Runnable {
    public final int kind;
    public final Object target;
    public final long timestamp;
    public final Object payload;

    public RunnableDispatch(final Object target, final long timestamp, final Object payload, final int kind) {
        this.kind = kind;
        this.target = target;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    public RunnableDispatch(final Object target, final Object payload, final long timestamp, final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // fJ1's b is cast to cn2 and passed through Util.castNonNull, which checks nothing
                // at runtime. A null b therefore fails here with NullPointerException.
                Util.castNonNull((cn2) ((fJ1) this.target).b).onRenderedFirstFrame(this.payload, this.timestamp);
                return;
            }
            case 1: {
                com.ironsource.Ya.e((com.ironsource.Ya) this.target, (com.ironsource.w3.c) this.payload, this.timestamp);
                return;
            }
            case 2: {
                final AppComponentsBreadcrumbsIntegration appComponentsBreadcrumbsIntegration = (AppComponentsBreadcrumbsIntegration) this.target;
                final Configuration configuration = (Configuration) this.payload;
                // Nothing is recorded while b_3 is null.
                if (appComponentsBreadcrumbsIntegration.b_3 != null) {
                    // Orientation is read from the current resources, not from the payload
                    // Configuration, which is only attached as a hint.
                    final int orientation = appComponentsBreadcrumbsIntegration.a.getResources().getConfiguration().orientation;
                    io.sentry.protocol.g position;
                    // 1 gives portrait and 2 gives landscape. Any other value, such as 0, gives
                    // the string "undefined".
                    if (orientation != 1) {
                        if (orientation != 2) {
                            position = null;
                        } else {
                            position = io.sentry.protocol.g.LANDSCAPE;
                        }
                    } else {
                        position = io.sentry.protocol.g.PORTRAIT;
                    }
                    String lowerCase;
                    if (position != null) {
                        // Locale.ROOT keeps the value as "portrait" or "landscape" whatever the
                        // device locale is.
                        lowerCase = position.name().toLowerCase(Locale.ROOT);
                    } else {
                        lowerCase = "undefined";
                    }
                    // The breadcrumb's time is the stored timestamp, not the time this runnable
                    // runs.
                    final io.sentry.g breadcrumb = new io.sentry.g(this.timestamp);
                    breadcrumb.e_2 = "navigation";
                    breadcrumb.g = "device.orientation";
                    breadcrumb.d(lowerCase, "position");
                    breadcrumb.i = io.sentry.t2.INFO;
                    final io.sentry.L hint = new io.sentry.L();
                    hint.d(configuration, "android:configuration");
                    appComponentsBreadcrumbsIntegration.b_3.h(breadcrumb, hint);
                }
                return;
            }
            case 3: {
                final io.sentry.android.replay.capture.e obj = (io.sentry.android.replay.capture.e) this.target;
                final Function2Holder function2 = (Function2Holder) this.payload;
                final io.sentry.android.replay.i recorder = obj.h;
                // The callback runs only when a recorder exists, but the trimming below runs
                // either way.
                if (recorder != null) {
                    function2.invoke(recorder, this.timestamp);
                }
                // The cutoff is the current reading of x minus the replay's j setting. For
                // example, a reading of 100000 with j of 30000 gives a cutoff of 70000.
                final long now = obj.x.a() - obj.v.getSessionReplay().j;
                final io.sentry.android.replay.i current = obj.h;
                final String value = current != null ? current.i(now) : null;
                obj.l.setValue(obj, io.sentry.android.replay.capture.c.u[2], value);
                final ArrayList segments = obj.y;
                final RE1 removed = new RE1();
                // RemovalPredicate gets the cutoff and the RE1 flag. When the flag's a stays
                // false, no renumbering is needed.
                wz.A0(segments, new RemovalPredicate(now, obj, removed, 2));
                if (!removed.a) {
                    return;
                }
                // Renumber the remaining segments and their events after removal.
                int index = 0;
                for (final Object next : segments) {
                    final int nextIndex = index + 1;
                    // index starts at 0 and only grows by one, so it can go negative only if the
                    // int overflows.
                    if (index < 0) {
                        Sv2.p0();
                        throw null;
                    }
                    final io.sentry.android.replay.capture.h segment = (io.sentry.android.replay.capture.h) next;
                    // After trimming, a list of three segments that lost its first one is
                    // renumbered 0 and 1. Each rrweb.m event inside gets the same number as its
                    // segment.
                    segment.a.t = index;
                    final List events = segment.b.b_3;
                    if (events != null) {
                        for (final io.sentry.rrweb.b event : (List<io.sentry.rrweb.b>) events) {
                            if (event instanceof io.sentry.rrweb.m) {
                                ((io.sentry.rrweb.m) event).d = index;
                            }
                        }
                    }
                    index = nextIndex;
                }
                return;
            }
            case 4: {
                com.applovin.impl.n5.a((com.applovin.impl.n5) this.target, (Thread) this.payload, this.timestamp);
                return;
            }
            default: {
                // The default kind passes the timestamp before the payload, which is the reverse
                // of the order used in case 1.
                com.ironsource.ob.o((com.ironsource.ob) this.target, this.timestamp, (lN0) this.payload);
                return;
            }
        }
    }
}
