/*
 * Static helpers for a text-protocol response parser and for widget links. parseResponse accepts
 * only status codes 100, 180 and 200 with matching reason phrases, and collects header lines into
 * a map. createViewIntent wraps a URI in a Glance action that opens it, and buildWidgetUrl appends
 * widget query parameters.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.glance.action.ActionParameters;
import androidx.glance.action.ActionParametersKt;
import androidx.glance.appwidget.action.StartActivityIntentAction;

import com.bradania.android.sdk.Public.EDebug;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import kotlin.text.StringsKt;

public abstract class SipUtils {
    public static kx2 parseResponse(String str) {
        // Null or empty input returns null, as does a first line with fewer than three
        // space-separated parts.
        if (str != null && str.length() != 0) {
            String[] lines = str.split("\n");
            String[] statusParts = lines[0].split(" ");
            if (statusParts.length >= 3) {
                int state = 0;
                try {
                    // A non-numeric code throws NumberFormatException, a subclass of
                    // IllegalArgumentException, so it ends in null below.
                    int code = Integer.parseInt(statusParts[1].toUpperCase(Locale.US));
                    String status = statusParts[2].toUpperCase(Locale.US);
                    if (code == 100) {
                        state = 1;
                    } else if (code == 180) {
                        state = 2;
                    } else if (code == 200) {
                        state = 3;
                    }
                    if (status == null || state == 0) {
                        return null;
                    }
                    // The reason phrase has to match the status code.
                    String expected;
                    if (state == 1) {
                        expected = "TRYING";
                    } else if (state == 2) {
                        expected = "RINGING";
                    } else if (state == 3) {
                        expected = "OK";
                    } else {
                        throw null;
                    }
                    // Only the third token is compared, after upper-casing: SIP/2.0 180 Ringing
                    // gives state 2, while SIP/2.0 180 OK returns null.
                    if (!status.equals(expected)) {
                        return null;
                    }
                } catch (IllegalArgumentException unused) {
                    return null;
                }
                kx2 response = new kx2(state, 1);
                if (lines.length > 1) {
                    for (int i = 1; i < lines.length; i++) {
                        int colon = lines[i].indexOf(":");
                        // Lines with no colon, or with a colon in first position, are skipped.
                        // Keys are upper-cased and values trimmed, so To: a becomes TO mapped to
                        // a, and a repeated key keeps its last value.
                        if (colon > 0) {
                            try {
                                ((HashMap) response.b).put(lines[i].substring(0, colon).toUpperCase(Locale.US), lines[i].substring(colon + 1).trim());
                            } catch (Exception e) {
                                // A failing header line is logged and parsing continues with the
                                // next line.
                                EDebug.l(e);
                            }
                        }
                    }
                }
                return response;
            }
        }
        return null;
    }

    public static StartActivityIntentAction createViewIntent(String str) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
        // The flag is added before the intent is wrapped, and the action carries an empty
        // parameter set.
        intent.addFlags(268435456);
        ActionParameters parameters = ActionParametersKt.actionParametersOf(Arrays.copyOf(new ActionParameters.Pair[0], 0));
        return new StartActivityIntentAction(intent, parameters, null);
    }

    /**
     * With page?a=1, large and on, the result is
     * page?a=1&source=widget&widget_type=large&state=on.
     */
    public static String buildWidgetUrl(String str, String str2, String str3) {
        // The separator depends on whether str already holds a "?". State is appended only when non-null, and values
        // are inserted as given. With str2 "small" and no state, the suffix is
        // source=widget&widget_type=small.
        return str + (StringsKt.contains(str, "?", false) ? "&" : "?") + "source=widget&widget_type=" + str2 + (str3 != null ? "&state=" + str3 : "");
    }
}
