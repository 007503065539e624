package unnamed;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

/** String and Wi-Fi scan helpers of the SDK's Wi-Fi reports. */
public final class EqualityUtils {
    private EqualityUtils() {
    }

    /** "" for null, otherwise the text unchanged. */
    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * "" for null; otherwise the text without the double quotes Android puts around an SSID
     * ("\"Home\"" gives "Home"). Other text is unchanged.
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }

    /** The network's centre frequency in MHz. */
    public static int getFrequency(ScanResult result) {
        return result.frequency;
    }

    /**
     * The Wi-Fi channel number of the network's frequency: 1-14 on 2.4 GHz, 5 GHz channels from
     * 5000 MHz in 5 MHz steps, 6 GHz channels from 5950 MHz; 0 for other frequencies.
     */
    public static int getChannel(ScanResult result) {
        int frequency = result.frequency;
        if (frequency == 2484) {
            return 14;
        }
        if (frequency >= 2412 && frequency < 2484) {
            return (frequency - 2407) / 5;
        }
        if (frequency >= 5955 && frequency <= 7115) {
            return (frequency - 5950) / 5;
        }
        if (frequency >= 5000 && frequency < 5950) {
            return (frequency - 5000) / 5;
        }
        return 0;
    }

    /** The network's signal level from 0 to 10, the scale the Wi-Fi test reports RSSI levels in. */
    public static int getLevel(ScanResult result) {
        return WifiManager.calculateSignalLevel(result.level, 11);
    }
}
