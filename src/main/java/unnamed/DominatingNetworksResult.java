package unnamed;

/**
 * Per-subscription data of the dominating networks module (NetworkModule type 0): samples counted
 * per access technology and activity (idle, voice, data, voice and data).
 */
public final class DominatingNetworksResult implements ModuleDataState {
    public int gsmIdle;
    public int gsmVoice;
    public int gsmData;
    public int gsmVoiceAndData;
    public int threeGIdle;
    public int threeGVoice;
    public int threeGData;
    public int threeGVoiceAndData;
    public int hspaIdle;
    public int hspaVoice;
    public int hspaData;
    public int hspaVoiceAndData;
    public int hspapIdle;
    public int hspapVoice;
    public int hspapData;
    public int hspapVoiceAndData;
    public int lteIdle;
    public int lteVoice;
    public int lteData;
    public int lteVoiceAndData;
    public int nrIdle;
    public int nrVoice;
    public int nrData;
    public int nrVoiceAndData;
    public int wifiIdle;
    public int wifiData;

    @Override
    public final boolean isReady() {
        return gsmIdle + gsmVoice + gsmData + gsmVoiceAndData + threeGIdle + threeGVoice + threeGData + threeGVoiceAndData
                + hspaIdle + hspaVoice + hspaData + hspaVoiceAndData + hspapIdle + hspapVoice + hspapData + hspapVoiceAndData
                + lteIdle + lteVoice + lteData + lteVoiceAndData + nrIdle + nrVoice + nrData + nrVoiceAndData
                + wifiIdle + wifiData > 0;
    }
}
