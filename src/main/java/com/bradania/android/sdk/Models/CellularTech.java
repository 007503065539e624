/*
 * Sorts an Android telephony network type into a 2G, 3G, 4G or 5G group once, at construction,
 * using CommonUtils checks. The group is then available as an int code, as a label or through an
 * equality test.
 */
package com.bradania.android.sdk.Models;

import unnamed.CommonUtils;

public class CellularTech {
    private final static int _2G = 0;
    private final static int _3G = 1;
    private final static int _4G = 2;
    private final static int _5G = 3;
    private final static int _UNKNOWN = -1;
    private int currentTech;

    /**
     * The checks run from 2G upward and the first match wins; an unmatched type gets -1 and reads
     * back as "UNKNOWN".
     */
    public CellularTech(int networkType) {
        if (CommonUtils.is2GNetworkType(networkType)) {
            currentTech = _2G;
        } else if (CommonUtils.is3GNetworkType(networkType)) {
            currentTech = _3G;
        } else if (CommonUtils.is4GNetworkType(networkType)) {
            currentTech = _4G;
        } else if (CommonUtils.is5GNetworkType(networkType)) {
            currentTech = _5G;
        } else {
            currentTech = _UNKNOWN;
        }
    }

    public int getTech() {
        return currentTech;
    }

    public String getTechStr() {
        if (currentTech == _2G) {
            return "2G";
        } else if (currentTech == _3G) {
            return "3G";
        } else if (currentTech == _4G) {
            return "4G";
        } else if (currentTech == _5G) {
            return "5G";
        }
        
        return "UNKNOWN";
    }

    /**
     * Compares only the group, so two different network types of the same generation count as
     * equal; a null argument gives false.
     */
    public boolean isEqual(CellularTech tech) {
        if (tech == null) {
            return false;
        }

        return currentTech == tech.getTech();
    }
}
