package com.bradania.android.sdk.Public;

import com.google.gson.annotations.SerializedName;

/**
 * A speed-test server as returned by the server list (Gson maps the JSON keys to these fields).
 * Id 0 marks a custom server, whose tests use CustomDownloadURL and CustomUploadURL instead of
 * Scheme, Domain and the folder paths.
 */
public class Server {
    public Integer Id;
    public String Domain;
    public String Scheme;
    public String DownloadFolderPath;
    public String UploadFolderPath;
    public String Script;
    public String CustomDownloadURL;
    public String CustomUploadURL;
    public String UserIP;
    public String UserISP;
    @SerializedName("Location")
    public Location Location_2 = new Location();

    /** Where the server stands; the trace lookup may refine these after the list is read. */
    public static class Location {
        public String City;
        public String Country;
        public String CountryCode;
    }

    /**
     * One-line description for the result log, e.g. "12 speed.example.com (Berlin, Germany)". It
     * contains no '|', so it can stand inside the pipe-separated parameters.
     */
    public String printInfo() {
        String city = Location_2 != null ? Location_2.City : null;
        String country = Location_2 != null ? Location_2.Country : null;
        return (Id + " " + Domain + " (" + city + ", " + country + ")").replace('|', ' ');
    }
}
