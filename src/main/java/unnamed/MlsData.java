package unnamed;

/**
 * A row of the mlsdata table: a location (loc) cached under key.
 */
public final class MlsData {
    public String key;
    public String loc;
}
