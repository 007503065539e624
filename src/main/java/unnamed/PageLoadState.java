package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What the speed-test SDK's page-load probe records while its web view loads a page (web view
 * client kind 4): the load errors as url + "#" + description or status code, the visited URLs as one
 * "<URL>"-separated string, and every loaded resource with its host.
 */
public final class PageLoadState {
    public final List<String> errors = new ArrayList<>();
    public String visitedHistory = "";
    public final List<String> resources = new ArrayList<>();
    /** The host of each resource, in load order; null for URLs without a host. */
    public final List<String> hosts = new ArrayList<>();
}
