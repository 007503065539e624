package unnamed;

/**
 * The slots a page-load probe's result is written to by ResultBridge.SetResult and read from by
 * CellFlags.runYouTubeProbe, which waits for done[0]. Each is a one-element array; the strings
 * start empty.
 */
public final class PageLoadResult {
    public final boolean[] done = new boolean[1];
    public final String[] result = {""};
    public final String[] userAgent = {""};
    /** "|errors=..." or "" */
    public final String[] errors = {""};
    /** "|domains=..." or "" */
    public final String[] domains = {""};
    /** "|urls=..." or "" */
    public final String[] urls = {""};
}
