package com.bradania.android.sdk.Models;

/**
 * A UPnP device found on the local network: the description URL from its SSDP answer (LOCATION)
 * and the description XML fetched from it. The getters read the device element's fields from the
 * XML; a missing field gives null.
 */
public class UPnPDevice {
    private final String location;
    private final String descriptionXML;

    public UPnPDevice(String location, String descriptionXML) {
        this.location = location;
        this.descriptionXML = descriptionXML;
    }

    public String getLocation() {
        return location;
    }

    public String getDescriptionXML() {
        return descriptionXML;
    }

    public String getFriendlyName() {
        return element("friendlyName");
    }

    public String getManufacturer() {
        return element("manufacturer");
    }

    public String getModelName() {
        return element("modelName");
    }

    public String getModelNumber() {
        return element("modelNumber");
    }

    /** The text of the first <name> element. */
    private String element(String name) {
        if (descriptionXML == null) {
            return null;
        }
        String open = "<" + name + ">";
        int start = descriptionXML.indexOf(open);
        if (start < 0) {
            return null;
        }
        int end = descriptionXML.indexOf("</" + name + ">", start);
        if (end < 0) {
            return null;
        }
        return descriptionXML.substring(start + open.length(), end).trim();
    }
}
