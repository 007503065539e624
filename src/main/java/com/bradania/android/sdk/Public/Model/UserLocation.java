package com.bradania.android.sdk.Public.Model;

/**
 * The device's location as an IP-geolocation service estimates it (BradaNiaApi.getUserLocation),
 * used by the config job when no device location is known: latitude and longitude in degrees and
 * the ISO country code.
 */
public class UserLocation {
    public double lat;
    public double lon;
    public String countryCode;
}
