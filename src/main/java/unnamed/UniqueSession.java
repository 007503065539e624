/*
 * Stores an app key and an identifier, together with a com.ironsource.Sc built from the app key
 * and a string taken once at construction into instanceId.
 */
package unnamed;

public final class UniqueSession {

    public final String appKey;
    public final String identifier;
    public final com.ironsource.Sc tracker;
    public final String instanceId;

    public UniqueSession(final String appKey, final String identifier) {
        this.appKey = appKey;
        this.identifier = identifier;
        this.tracker = new com.ironsource.Sc(appKey);
        final String s = com.ironsource.pa.b();
        this.instanceId = s;
    }

}
