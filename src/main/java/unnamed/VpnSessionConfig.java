/*
 * Carries sixteen parameters as final fields: eleven ints, two flags, a package list and two
 * strings covering server, region, ping, route and proxy settings. equals, hashCode and toString
 * cover every field, so two configs built from the same values compare equal and hash alike.
 * writeToParcel writes the fields in constructor-parameter order so that the config can travel as
 * a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VpnSessionConfig implements Parcelable {

    /**
     * Rebuilds instances from a Parcel. It has to read values in the order that writeToParcel
     * writes them, because a Parcel carries no field names.
     */
    public static final Parcelable.Creator<VpnSessionConfig> CREATOR = new MultiParcelCreator(7);
    public final int appId;
    public final boolean allowMultiBridgeRoute;
    public final boolean launcherRulesEnabled;
    public final int finalServerContinent;
    public final int finalServerId;
    public final int pingExperiments;
    public final int pingPackets;
    public final int pingType;
    public final int rateLimitPercent;
    public final int regionId;
    public final int simultaneousPing;
    public final int tcpRoutes;
    public final int udpRoutes;

    /**
     * Kept as the same list object passed to the constructor. writeToParcel sends it with
     * writeStringList, so its elements must be Strings.
     */
    public final List packages;

    /**
     * dnsServers and proxyRules may be null: equals, hashCode and the parcel writes all accept
     * null for them, while a null packages is rejected.
     */
    public final String dnsServers;

    public final String proxyRules;

    public VpnSessionConfig(int finalServerId, int regionId, int finalServerContinent, int pingType, int pingExperiments, int pingPackets, int simultaneousPing, int appId, ArrayList packages, String dnsServers, boolean launcherRulesEnabled, int rateLimitPercent, boolean allowMultiBridgeRoute, int tcpRoutes, int udpRoutes, String proxyRules) {
        // Throws at construction if packages is null, which lets hashCode call packages.hashCode()
        // without a check.
        Intrinsics.checkNotNullParameter(packages, "packages");
        this.finalServerId = finalServerId;
        this.regionId = regionId;
        this.finalServerContinent = finalServerContinent;
        this.pingType = pingType;
        this.pingExperiments = pingExperiments;
        this.pingPackets = pingPackets;
        this.simultaneousPing = simultaneousPing;
        this.appId = appId;
        this.packages = packages;
        this.dnsServers = dnsServers;
        this.launcherRulesEnabled = launcherRulesEnabled;
        this.rateLimitPercent = rateLimitPercent;
        this.allowMultiBridgeRoute = allowMultiBridgeRoute;
        this.tcpRoutes = tcpRoutes;
        this.udpRoutes = udpRoutes;
        this.proxyRules = proxyRules;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VpnSessionConfig)) {
            return false;
        }
        VpnSessionConfig vpnSessionConfig = (VpnSessionConfig) obj;
        // The lists are compared element by element in order, so the same packages in a different
        // order make two configs unequal. The two strings are compared null-safely.
        return this.finalServerId == vpnSessionConfig.finalServerId && this.regionId == vpnSessionConfig.regionId && this.finalServerContinent == vpnSessionConfig.finalServerContinent && this.pingType == vpnSessionConfig.pingType && this.pingExperiments == vpnSessionConfig.pingExperiments && this.pingPackets == vpnSessionConfig.pingPackets && this.simultaneousPing == vpnSessionConfig.simultaneousPing && this.appId == vpnSessionConfig.appId && Intrinsics.areEqual(this.packages, vpnSessionConfig.packages) && Intrinsics.areEqual(this.dnsServers, vpnSessionConfig.dnsServers) && this.launcherRulesEnabled == vpnSessionConfig.launcherRulesEnabled && this.rateLimitPercent == vpnSessionConfig.rateLimitPercent && this.allowMultiBridgeRoute == vpnSessionConfig.allowMultiBridgeRoute && this.tcpRoutes == vpnSessionConfig.tcpRoutes && this.udpRoutes == vpnSessionConfig.udpRoutes && Intrinsics.areEqual(this.proxyRules, vpnSessionConfig.proxyRules);
    }

    public final int hashCode() {
        // Each step adds the next field and multiplies by 31, and int overflow simply wraps.
        // Integer.hashCode(x) is x, so finalServerId 2 and regionId 3 give (2*31 + 3)*31 = 2015
        // before the third field is added. A null string adds 0, and Boolean.hashCode adds 1231
        // for true and 1237 for false.
        int hashCode = Integer.hashCode(this.finalServerId) * 31;
        hashCode = (hashCode + Integer.hashCode(this.regionId)) * 31;
        hashCode = (hashCode + Integer.hashCode(this.finalServerContinent)) * 31;
        hashCode = (hashCode + Integer.hashCode(this.pingType)) * 31;
        hashCode = (hashCode + Integer.hashCode(this.pingExperiments)) * 31;
        hashCode = (hashCode + Integer.hashCode(this.pingPackets)) * 31;
        hashCode = (hashCode + Integer.hashCode(this.simultaneousPing)) * 31;
        int partial = (hashCode + Integer.hashCode(this.appId)) * 31;
        int withPackages = (partial + this.packages.hashCode()) * 31;
        String dnsServers = this.dnsServers;
        int withRoutes = (withPackages + (dnsServers == null ? 0 : dnsServers.hashCode())) * 31;
        withRoutes = (withRoutes + Boolean.hashCode(this.launcherRulesEnabled)) * 31;
        withRoutes = (withRoutes + Integer.hashCode(this.rateLimitPercent)) * 31;
        withRoutes = (withRoutes + Boolean.hashCode(this.allowMultiBridgeRoute)) * 31;
        withRoutes = (withRoutes + Integer.hashCode(this.tcpRoutes)) * 31;
        withRoutes = (withRoutes + Integer.hashCode(this.udpRoutes)) * 31;
        String proxyRules = this.proxyRules;
        return withRoutes + (proxyRules != null ? proxyRules.hashCode() : 0);
    }

    public final String toString() {
        int finalServerId = this.finalServerId;
        int regionId = this.regionId;
        int finalServerContinent = this.finalServerContinent;
        int pingType = this.pingType;
        int pingExperiments = this.pingExperiments;
        int pingPackets = this.pingPackets;
        int simultaneousPing = this.simultaneousPing;
        int appId = this.appId;
        List packages = this.packages;
        String dnsServers = this.dnsServers;
        boolean launcherRulesEnabled = this.launcherRulesEnabled;
        int rateLimitPercent = this.rateLimitPercent;
        boolean allowMultiBridgeRoute = this.allowMultiBridgeRoute;
        int tcpRoutes = this.tcpRoutes;
        int udpRoutes = this.udpRoutes;
        String proxyRules = this.proxyRules;
        // Produces "VpnSessionConfig(field=value, ...)" in constructor order; a null string or
        // list element prints as "null".
        StringBuilder builder = new StringBuilder("VpnSessionConfig(finalServerId=");
        builder.append(finalServerId).append(", regionId=").append(regionId).append(", finalServerContinent=");
        builder.append(finalServerContinent).append(", pingType=").append(pingType).append(", pingExperiments=");
        builder.append(pingExperiments).append(", pingPackets=").append(pingPackets).append(", simultaneousPing=");
        builder.append(simultaneousPing).append(", appId=").append(appId).append(", packages=");
        builder.append(packages);
        builder.append(", dnsServers=");
        builder.append(dnsServers);
        builder.append(", launcherRulesEnabled=");
        builder.append(launcherRulesEnabled);
        builder.append(", rateLimitPercent=");
        builder.append(rateLimitPercent);
        builder.append(", allowMultiBridgeRoute=");
        builder.append(allowMultiBridgeRoute);
        builder.append(", tcpRoutes=");
        builder.append(tcpRoutes);
        builder.append(", udpRoutes=");
        builder.append(udpRoutes);
        builder.append(", proxyRules=");
        builder.append(proxyRules);
        builder.append(")");
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The order matches the constructor parameters: eight ints, the package list, dnsServers,
        // then the remaining fields ending with proxyRules.
        parcel.writeInt(this.finalServerId);
        parcel.writeInt(this.regionId);
        parcel.writeInt(this.finalServerContinent);
        parcel.writeInt(this.pingType);
        parcel.writeInt(this.pingExperiments);
        parcel.writeInt(this.pingPackets);
        parcel.writeInt(this.simultaneousPing);
        parcel.writeInt(this.appId);
        parcel.writeStringList(this.packages);
        parcel.writeString(this.dnsServers);
        // Booleans are written as the int 1 or 0, so the reader must turn that int back into the
        // flag.
        parcel.writeInt(this.launcherRulesEnabled ? 1 : 0);
        parcel.writeInt(this.rateLimitPercent);
        parcel.writeInt(this.allowMultiBridgeRoute ? 1 : 0);
        parcel.writeInt(this.tcpRoutes);
        parcel.writeInt(this.udpRoutes);
        parcel.writeString(this.proxyRules);
    }
}
