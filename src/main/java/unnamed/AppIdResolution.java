/*
 * Immutable result pairing an app id with two flags, with equals, hashCode and toString all built
 * from those three fields. Two instances are equal only when the app ids match and both flags
 * match.
 */
package unnamed;

public final class AppIdResolution {
    public final String appId;
    public final boolean forceCreateUser;
    public final boolean failed;

    public AppIdResolution(String appId, boolean forceCreateUser, boolean failed) {
        this.appId = appId;
        this.forceCreateUser = forceCreateUser;
        this.failed = failed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppIdResolution)) {
            return false;
        }
        AppIdResolution other = (AppIdResolution) obj;
        if (!SharedHelpers.objectsEqual(this.appId, other.appId)) {
            return false;
        }
        if (this.forceCreateUser != other.forceCreateUser) {
            return false;
        }
        return this.failed == other.failed;
    }

    @Override
    public final int hashCode() {
        // A null appId contributes 0 instead of failing, so instances without an id still hash;
        // all three fields feed the hash, matching the fields that equals compares.
        int appIdHash;
        String str = this.appId;
        appIdHash = 0;
        if (str != null) {
            appIdHash = str.hashCode();
        }
        return Boolean.hashCode(this.failed) + BundleMapHelper.mixHash(appIdHash * 31, 31, this.forceCreateUser);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppIdResolution(appId=");
        sb.append(this.appId);
        sb.append(", forceCreateUser=");
        sb.append(this.forceCreateUser);
        sb.append(", failed=");
        return CpuPathFormatter.appendClosing(sb, this.failed, ')');
    }
}
