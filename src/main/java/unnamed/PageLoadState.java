package unnamed;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * What the speed-test SDK's page-load probe records while its web view loads a page (web view
 * client kind 4): the load errors as url + "#" + description or status code, the visited URLs as one
 * "<URL>"-separated string, and every loaded resource with its host. CellFlags.runYouTubeProbe
 * sets up the rest: the web view, the start time, which optional sections ResultBridge adds to the
 * result, the web view's user agent and the slots that receive the result.
 */
public final class PageLoadState {
    /**
     * The probe's web view; the kind-10 task that CellFlags posts when the probe ends destroys it
     * on the main thread and clears it.
     */
    public WebView view;
    /** When the probe started loading the page; ResultBridge reports "fullyLoaded" from it. */
    public long startTime;
    public boolean reportErrors;
    public boolean reportDomains;
    public boolean reportUrls;
    public String userAgent = "";
    /** Where ResultBridge.SetResult puts its values; null only logs them. */
    public PageLoadResult resultCallback;
    public final List<String> errors = new ArrayList<>();
    public String visitedHistory = "";
    public final List<String> resources = new ArrayList<>();
    /** The host of each resource, in load order; null for URLs without a host. */
    public final List<String> hosts = new ArrayList<>();
}
