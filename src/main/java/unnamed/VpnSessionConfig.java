package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable parcelable settings for one VPN session, with value equality over every field.
 */
public final class VpnSessionConfig implements Parcelable {

    /**
     * The creator must read fields back in exactly the order writeToParcel writes them.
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

    public final List packages;

    public final String dnsServers;

    public final String proxyRules;

    public VpnSessionConfig(int finalServerId, int regionId, int finalServerContinent, int pingType, int pingExperiments, int pingPackets, int simultaneousPing, int appId, ArrayList packages, String dnsServers, boolean launcherRulesEnabled, int rateLimitPercent, boolean allowMultiBridgeRoute, int tcpRoutes, int udpRoutes, String proxyRules) {
        // packages must be non-null. dnsServers and proxyRules may be null, and equals, hashCode
        // and parceling all accept that.
        SharedHelpers.checkParameterNotNull(packages, "packages");
        this.finalServerId = finalServerId;
        this.regionId = regionId;
        this.finalServerContinent = finalServerContinent;
        this.pingType = pingType;
        this.pingExperiments = pingExperiments;
        this.pingPackets = pingPackets;
        this.simultaneousPing = simultaneousPing;
        this.appId = appId;
        // The caller's list is stored by reference, so later changes to it show up here and in
        // equals and hashCode.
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
        // No file descriptors are written, so no content flags are set.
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
        // Every field takes part. A field added or removed must also change hashCode, toString,
        // writeToParcel and the creator.
        return this.finalServerId == vpnSessionConfig.finalServerId && this.regionId == vpnSessionConfig.regionId && this.finalServerContinent == vpnSessionConfig.finalServerContinent && this.pingType == vpnSessionConfig.pingType && this.pingExperiments == vpnSessionConfig.pingExperiments && this.pingPackets == vpnSessionConfig.pingPackets && this.simultaneousPing == vpnSessionConfig.simultaneousPing && this.appId == vpnSessionConfig.appId && SharedHelpers.checkParameterAreEqual(this.packages, vpnSessionConfig.packages) && SharedHelpers.checkParameterAreEqual(this.dnsServers, vpnSessionConfig.dnsServers) && this.launcherRulesEnabled == vpnSessionConfig.launcherRulesEnabled && this.rateLimitPercent == vpnSessionConfig.rateLimitPercent && this.allowMultiBridgeRoute == vpnSessionConfig.allowMultiBridgeRoute && this.tcpRoutes == vpnSessionConfig.tcpRoutes && this.udpRoutes == vpnSessionConfig.udpRoutes && SharedHelpers.checkParameterAreEqual(this.proxyRules, vpnSessionConfig.proxyRules);
    }

    public final int hashCode() {
        // Fields are folded in constructor order with multiplier 31. Null strings contribute 0,
        // which keeps this consistent with equals.
        int hashCode = Integer.hashCode(this.finalServerId) * 31;
        int partial = CpuPathFormatter.mix(this.appId, CpuPathFormatter.mix(this.simultaneousPing, CpuPathFormatter.mix(this.pingPackets, CpuPathFormatter.mix(this.pingExperiments, CpuPathFormatter.mix(this.pingType, CpuPathFormatter.mix(this.finalServerContinent, CpuPathFormatter.mix(this.regionId, hashCode, 31), 31), 31), 31), 31), 31), 31);
        int withPackages = HashHelpers.mixObject(partial, 31, this.packages);
        String dnsServers = this.dnsServers;
        int withRoutes = CpuPathFormatter.mix(this.udpRoutes, CpuPathFormatter.mix(this.tcpRoutes, HashHelpers.mixBoolean(CpuPathFormatter.mix(this.rateLimitPercent, HashHelpers.mixBoolean((withPackages + (dnsServers == null ? 0 : dnsServers.hashCode())) * 31, 31, this.launcherRulesEnabled), 31), 31, this.allowMultiBridgeRoute), 31), 31);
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
        // Output lists the fields in constructor order.
        StringBuilder builder = CpuPathFormatter.beginToString(finalServerId, "VpnSessionConfig(finalServerId=", regionId, ", regionId=", ", finalServerContinent=");
        BitUtils.appendInts(finalServerContinent, pingType, ", pingType=", ", pingExperiments=", builder);
        BitUtils.appendInts(pingExperiments, pingPackets, ", pingPackets=", ", simultaneousPing=", builder);
        BitUtils.appendInts(simultaneousPing, appId, ", appId=", ", packages=", builder);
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
        // A null parcel is reported under the name "dest".
        SharedHelpers.checkParameterNotNull(parcel, "dest");
        // This write order is the parcel layout. Reordering it breaks reading of the parcel unless
        // the creator changes to match.
        parcel.writeInt(this.finalServerId);
        parcel.writeInt(this.regionId);
        parcel.writeInt(this.finalServerContinent);
        parcel.writeInt(this.pingType);
        parcel.writeInt(this.pingExperiments);
        parcel.writeInt(this.pingPackets);
        parcel.writeInt(this.simultaneousPing);
        parcel.writeInt(this.appId);
        // Written as a string list, so packages must hold only Strings.
        parcel.writeStringList(this.packages);
        parcel.writeString(this.dnsServers);
        // Booleans travel as int 1 or 0.
        parcel.writeInt(this.launcherRulesEnabled ? 1 : 0);
        parcel.writeInt(this.rateLimitPercent);
        parcel.writeInt(this.allowMultiBridgeRoute ? 1 : 0);
        parcel.writeInt(this.tcpRoutes);
        parcel.writeInt(this.udpRoutes);
        parcel.writeString(this.proxyRules);
    }
}
