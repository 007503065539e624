/*
 * Gson-mapped record of a single test action, holding a job id, a grid index, a command id and a
 * timestamp under the short JSON keys idJ, gInd, idC and t.
 */
package com.bradania.android.sdk.Models;

import com.google.gson.annotations.SerializedName;

public class GeofenceTestAction {
    /**
     * Java field names can change freely, but changing a SerializedName value breaks reading JSON
     * written with the old key.
     */
    @SerializedName("idJ")
    private String idJob;
    @SerializedName("gInd")
    private String gridIndex;
    @SerializedName("idC")
    private String idCommand;
    @SerializedName("t")
    private long timestamp;

    /**
     * Gson can build the object through this constructor; the strings start null and the timestamp
     * starts at 0 until fields are filled.
     */
    public GeofenceTestAction() {
    }

    public GeofenceTestAction(String idJob, String gridIndex, String idCommand, long timestamp) {
        this.idJob = idJob;
        this.gridIndex = gridIndex;
        this.idCommand = idCommand;
        this.timestamp = timestamp;
    }

    public String getGridIndex() {
        return gridIndex;
    }

    public String getIdCommand() {
        return idCommand;
    }

    public String getIdJob() {
        return idJob;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setGridIndex(String gridIndex) {
        this.gridIndex = gridIndex;
    }

    public void setIdCommand(String idCommand) {
        this.idCommand = idCommand;
    }

    public void setIdJob(String idJob) {
        this.idJob = idJob;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * String fields appear in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GeofenceTestAction{");
        sb.append("idJob='").append(idJob).append('\'');
        sb.append(", gridIndex='").append(gridIndex).append('\'');
        sb.append(", idCommand='").append(idCommand).append('\'');
        sb.append(", timestamp=").append(timestamp);
        sb.append('}');
        return sb.toString();
    }
}
