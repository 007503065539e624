package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The URL-pattern lists of one web view presentation. A URL matches a list when its lowercased form
 * contains one of the list's patterns, the same test the close patterns use.
 */
public final class UrlPolicy {
    /** Navigations to these URLs are not loaded. */
    public final ArrayList blocked;
    /** These URLs are handed to another app. */
    public final ArrayList external;
    /** These URLs may be loaded once per presentation. */
    public final ArrayList singleLoad;
    /** A navigation to one of these closes the web view with the matched pattern. */
    public final ArrayList closePatterns;

    public UrlPolicy(List<String> blocked, List<String> external, List<String> singleLoad, List<String> closePatterns) {
        this.blocked = new ArrayList<>(blocked);
        this.external = new ArrayList<>(external);
        this.singleLoad = new ArrayList<>(singleLoad);
        this.closePatterns = new ArrayList<>(closePatterns);
    }

    public static boolean matches(String url, List patterns) {
        String lowerCase = url.toLowerCase(Locale.ROOT);
        for (Object pattern : patterns) {
            if (lowerCase.contains((String) pattern)) {
                return true;
            }
        }
        return false;
    }

    /** The start URL is a single-load URL: its load uses up the one allowed load. */
    public static boolean isBlockedAtStart(String url, List singleLoadPatterns) {
        return matches(url, singleLoadPatterns);
    }
}
