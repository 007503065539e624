package unnamed;

/**
 * Per-subscription data of the packet traffic and quality module (NetworkModule types 2 and up):
 * samples counted per packet-switched data state, and, while connected, per downlink and uplink
 * speed class of the mobile traffic (MIP = measured IP throughput).
 */
public final class PacketTrafficResult implements ModuleDataState {
    public int psConnected;
    public int psConnecting;
    public int psDisconnected;
    public int psSuspended;
    public int psUnknown;
    public int dlMipExcellent;
    public int dlMipGood;
    public int dlMipModerate;
    public int dlMipPoor;
    public int ulMipExcellent;
    public int ulMipGood;
    public int ulMipModerate;
    public int ulMipPoor;

    @Override
    public final boolean isReady() {
        return psConnected + psConnecting + psDisconnected + psSuspended + psUnknown > 0;
    }
}
