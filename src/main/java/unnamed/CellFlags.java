package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.bradania.android.sdk.Public.EDebug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

/**
 * The SDK's page-load probe as the YouTube test runs it (ModuleRunnable kind 25). The command is
 * "NAME|key=value|...": url is the page to load; script is JavaScript, gzip-compressed and
 * Base64-encoded, run in the page once it has loaded; getErrors=1, getDomains=1 and getUrls=1 make
 * ResultBridge add the load errors, the resolved hosts and the resource URLs; afterFrameLoadTimeout
 * is how long, in ms, to wait for the page's result and then for the script's (15000 when absent).
 * The page loads in a WebView made on the main thread, with WebViewClientAdapter kind 4 recording
 * what it loads and ResultBridge exposed to the page as window.SPEEDCHECKEROBJECT.
 */
public final class CellFlags {
    private CellFlags() {
    }

    /**
     * Blocks the calling thread, which must not be the main thread, until the page (and the
     * script, when given) passed a result to SetResult. Returns the last such result followed by
     * the optional sections, or a text containing "ERROR" when there is no url, the script can't
     * be decoded, a wait times out or the thread is interrupted. The web view is destroyed on the
     * main thread in every case.
     */
    public static String runYouTubeProbe(Context context, String command) {
        HashMap<String, String> params = new HashMap<>();
        String[] parts = command.split("\\|");
        // parts[0] names the command; a value may itself contain '=' (Base64 padding).
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) {
                params.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
            }
        }
        String url = params.get("url");
        if (url == null || url.isEmpty()) {
            return "ERROR: no url in the command";
        }
        // As for AppConfig's back ends, the system property "bradania.sdk.baseUrl" (for example a
        // local replacement on loopback) takes the place of the page's scheme and host; the path
        // and query stay.
        String baseUrl = System.getProperty("bradania.sdk.baseUrl");
        if (baseUrl != null && !baseUrl.isEmpty()) {
            Uri page = Uri.parse(url);
            url = baseUrl + page.getEncodedPath() + (page.getEncodedQuery() != null ? "?" + page.getEncodedQuery() : "");
        }
        long timeout = 15000;
        if (params.containsKey("afterFrameLoadTimeout")) {
            try {
                timeout = Long.parseLong(params.get("afterFrameLoadTimeout"));
            } catch (NumberFormatException e) {
                EDebug.l(e);
            }
        }
        String script = null;
        if (params.containsKey("script")) {
            try {
                script = gunzip(Base64.decode(params.get("script"), Base64.DEFAULT));
            } catch (IOException | IllegalArgumentException e) {
                EDebug.l(e);
                return "ERROR: the script can't be decoded";
            }
        }

        PageLoadState state = new PageLoadState();
        state.reportErrors = "1".equals(params.get("getErrors"));
        state.reportDomains = "1".equals(params.get("getDomains"));
        state.reportUrls = "1".equals(params.get("getUrls"));
        PageLoadResult slots = new PageLoadResult();
        state.resultCallback = slots;

        String pageUrl = url;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            WebView view = new WebView(context);
            view.getSettings().setJavaScriptEnabled(true);
            state.userAgent = view.getSettings().getUserAgentString();
            view.addJavascriptInterface(new ResultBridge(state), "SPEEDCHECKEROBJECT");
            view.setWebViewClient(new WebViewClientAdapter(state, 4));
            state.view = view;
            state.startTime = System.currentTimeMillis();
            view.loadUrl(pageUrl);
        });
        try {
            if (!awaitResult(slots, timeout)) {
                return "ERROR: the page gave no result within " + timeout + " ms";
            }
            if (script != null) {
                slots.done[0] = false;
                String js = script;
                main.post(() -> {
                    if (state.view != null) {
                        state.view.evaluateJavascript(js, null);
                    }
                });
                if (!awaitResult(slots, timeout)) {
                    return "ERROR: the script gave no result within " + timeout + " ms";
                }
            }
            return slots.result[0] + slots.errors[0] + slots.domains[0] + slots.urls[0];
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "ERROR: interrupted";
        } finally {
            main.post(new SdkTaskRunnable(state, 10));
        }
    }

    // Polls every 100 ms until SetResult marked the slots done or timeoutMs has passed.
    private static boolean awaitResult(PageLoadResult slots, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!slots.done[0]) {
            if (System.currentTimeMillis() >= deadline) {
                return false;
            }
            Thread.sleep(100);
        }
        return true;
    }

    private static String gunzip(byte[] compressed) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(compressed))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
