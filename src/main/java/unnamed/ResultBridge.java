/*
 * Exposes SetResult to JavaScript in a WebView so a page can hand back its load result. The call
 * appends the time since the shared state's start, then adds optional error, resolved-host and
 * resource-URL sections according to the state's report flags. It packs these into a Bundle and,
 * when a result callback is set, writes each value into the callback's one-element arrays and
 * marks it done. GetDomainsIPs resolves every recorded host with blocking DNS lookups.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.bradania.android.sdk.Public.EDebug;

import java.net.InetAddress;
import java.util.HashSet;
import java.util.Iterator;

public final class ResultBridge {

    public final PageLoadState state;

    public ResultBridge(PageLoadState state) {
        this.state = state;
    }

    @JavascriptInterface
    public void SetResult(final String pageResult) {
        EDebug.l("SetResult:begin: %s", pageResult);

        long millis = System.currentTimeMillis();

        // For example, a pageResult of "ok" with a start time 1500 ms earlier yields
        // "ok|fullyLoaded=1500".
        String result = pageResult + "|fullyLoaded=" + (millis - state.startTime);

        StringBuilder sb = new StringBuilder();
        // Each optional section is either an empty string or begins with its own "|key=" prefix.
        // An empty error list therefore yields "" even when errors are reported.
        if (state.reportErrors && state.errors.size() > 0) {
            sb.append("|errors=").append(TextUtils.join("^", state.errors));
        }
        String errorsStr = sb.toString();

        sb = new StringBuilder();
        if (state.reportDomains) {
            // This runs one DNS lookup per host inside the JavaScript call, so the call takes
            // longer as more hosts are recorded.
            String domainsIPs = GetDomainsIPs();
            sb.append("|domains=").append(domainsIPs);
        }
        String domainsIPsStr = sb.toString();

        sb = new StringBuilder();
        if (state.reportUrls) {
            sb.append("|urls=").append(TextUtils.join("§", state.resources));
        }
        String urlsStr = sb.toString();

        EDebug.l("SetResult:end: %s", result);

        Bundle bundle = new Bundle();
        try {
            bundle.putString("result", result);
            bundle.putString("userAgent", state.userAgent);
            bundle.putString("errors", errorsStr);
            bundle.putString("domains", domainsIPsStr);
            bundle.putString("urls", urlsStr);
        } catch (Exception e) {
            EDebug.l(e, "sendBroadcast");
        }

        PageLoadResult callback = state.resultCallback;
        if (callback != null) {
            ((boolean[]) callback.done)[0] = true;
            // args wraps the result as the varargs array for the log format.
            Object[] args = new Object[1];
            String[] results = (String[]) callback.result;
            // The empty-string defaults cover any key left unset if the try block above stopped
            // early.
            results[0] = bundle.getString("result", "");
            String[] userAgents = (String[]) callback.userAgent;
            userAgents[0] = bundle.getString("userAgent", "");
            String[] errors = (String[]) callback.errors;
            errors[0] = bundle.getString("errors", "");
            String[] domains = (String[]) callback.domains;
            domains[0] = bundle.getString("domains", "");
            String[] urls = (String[]) callback.urls;
            urls[0] = bundle.getString("urls", "");
            args[0] = results[0];
            EDebug.l("ProbeCommands:RESULT_INTENT:pageLoadResult=%s", args);
            EDebug.l("ProbeCommands:RESULT_INTENT:WebviewUserAgent=%s", userAgents[0]);
            EDebug.l("ProbeCommands:RESULT_INTENT:Errors=%s", errors[0]);
            EDebug.l("ProbeCommands:RESULT_INTENT:Domains=%s", domains[0]);
            EDebug.l("ProbeCommands:RESULT_INTENT:URLs=%s", urls[0]);
        }
    }

    // Resolves each visited host to "host:ip1,ip2" entries joined with '#'
    private String GetDomainsIPs() {
        String result = "";
        // Copying into a new HashSet iterates over a snapshot of the hosts and collapses
        // duplicates.
        HashSet domains = new HashSet(state.hosts);
        try {
            Iterator iterator = domains.iterator();
            while (iterator.hasNext()) {
                String host = (String) iterator.next();
                // The '#' separator goes before every host except the first, whether or not that
                // host's lookup succeeds.
                if (!result.isEmpty()) {
                    result = result + "#";
                }
                try {
                    InetAddress[] allByName = InetAddress.getAllByName(host);
                    String addresses = "";
                    // A comma follows every address but the last, so two addresses give
                    // "addr1,addr2".
                    for (int i = 0; i < allByName.length; i++) {
                        addresses = addresses + allByName[i].getHostAddress();
                        if (i < allByName.length - 1) {
                            addresses = addresses + ",";
                        }
                    }
                    result = result + host + ":" + addresses;
                } catch (Exception e) {
                    // A failed lookup adds the bare host with no colon or addresses.
                    result = result + host;
                }
            }
        } catch (Exception e) {
            // The outer catch logs the error and returns whatever text was built so far.
            EDebug.l(e, "GetDomainsIPs");
        }

        return result;
    }
}
