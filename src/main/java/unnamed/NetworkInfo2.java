package unnamed;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The network and device part of an Akamai test report (JSON through Gson): where the test ran,
 * over which connection, with which resolver and address, and the device's locale and user agent.
 */
public final class NetworkInfo2 {
    private String cityName;
    private String connectionType;
    private String countryCode;
    private String dnsResolverIp;
    private Integer accuracy;
    private String ipAddress;
    private Float latitude;
    private Float longitude;
    private String uniqueId;
    private String language;
    private String timeZone;
    private String userAgent;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDnsResolverIp(String dnsResolverIp) {
        this.dnsResolverIp = dnsResolverIp;
    }

    public void setAccuracy(Integer accuracy) {
        this.accuracy = accuracy;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /** The device's language tag and time zone id. */
    public void fillLocale() {
        this.language = Locale.getDefault().toLanguageTag();
        this.timeZone = TimeZone.getDefault().getID();
    }

    /** The HTTP user agent of the device's runtime. */
    public void fillBrowserInfo() {
        this.userAgent = System.getProperty("http.agent");
    }
}
