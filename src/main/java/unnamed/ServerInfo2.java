package unnamed;

/** The probe server part of an Akamai test report (JSON through Gson). */
public final class ServerInfo2 {
    private String hostName;
    private String city;
    private String country;
    private Integer id;
    private String provider;

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
