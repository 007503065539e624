/*
 * Holds two keys, an SDK object built from the primary key, and an instance id generated once at
 * construction; a null id fails the not-null check.
 */
package unnamed;

public final class SessionIds {

    public final String primaryKey;

    public final String secondaryKey;

    public final com.ironsource.Sc sdkInstance;

    public final String instanceId;

    public SessionIds(String primaryKey, String secondaryKey) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.sdkInstance = new com.ironsource.Sc(primaryKey);
        String id = com.ironsource.pa.b();
        SharedHelpers.checkExpressionNotNull(id, "generateMultipleUniqueInstanceId(...)");
        this.instanceId = id;
    }
}
