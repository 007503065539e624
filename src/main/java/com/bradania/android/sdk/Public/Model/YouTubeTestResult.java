package com.bradania.android.sdk.Public.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of the YouTube page-load probe: the probe's result text as returned by the page, plus the
 * serving cell of each SIM at the end of the test.
 */
public class YouTubeTestResult {
    private final String result;
    private List<SCellInfo> cellInfoList = new ArrayList<>();

    public YouTubeTestResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public List<SCellInfo> getCellInfoList() {
        return cellInfoList;
    }

    public void setCellInfoList(List<SCellInfo> cellInfoList) {
        this.cellInfoList = cellInfoList;
    }

    @Override
    public String toString() {
        return "YouTubeTestResult{result=" + result + ", cells=" + (cellInfoList != null ? cellInfoList.size() : 0) + "}";
    }
}
