/*
 * Holds nine long counters in three groups, db, sent and dbClear, each split into S, C and PM
 * variants. The class has plain getters and setters plus string forms for logging or request
 * parameters.
 */
package com.bradania.android.sdk.Models;

public class DebugCounters {
    /**
     * These fields are package-private, so other classes in the Models package can change them
     * without the setters; each starts at 0.
     */
    long dbLogPM;
    long dbLogC;
    long dbLogS;

    long sentLogPM;
    long sentLogC;
    long sentLogS;

    long dbClearLogPM;
    long dbClearLogC;
    long dbClearLogS;

    public long getDbClearLogC() {
        return dbClearLogC;
    }

    public long getDbClearLogPM() {
        return dbClearLogPM;
    }

    public long getDbClearLogS() {
        return dbClearLogS;
    }

    public long getDbLogC() {
        return dbLogC;
    }

    public long getDbLogPM() {
        return dbLogPM;
    }

    public long getDbLogS() {
        return dbLogS;
    }

    public long getSentLogC() {
        return sentLogC;
    }

    public long getSentLogPM() {
        return sentLogPM;
    }

    public long getSentLogS() {
        return sentLogS;
    }

    /**
     * The three obj*2params methods join a group as S-C-PM, which differs from the field order and
     * from toString. For example, dbLogS=3, dbLogC=1 and dbLogPM=0 give "3-1-0".
     */
    public String objDb2params() {
        return dbLogS + "-" + dbLogC + "-" + dbLogPM;
    }

    public String objDbClear2params() {
        return dbClearLogS + "-" + dbClearLogC + "-" + dbClearLogPM;
    }

    public String objSent2params() {
        return sentLogS + "-" + sentLogC + "-" + sentLogPM;
    }

    public void setDbClearLogC(long dbClearLogC) {
        this.dbClearLogC = dbClearLogC;
    }

    public void setDbClearLogPM(long dbClearLogPM) {
        this.dbClearLogPM = dbClearLogPM;
    }

    public void setDbClearLogS(long dbClearLogS) {
        this.dbClearLogS = dbClearLogS;
    }

    public void setDbLogC(long dbLogC) {
        this.dbLogC = dbLogC;
    }

    public void setDbLogPM(long dbLogPM) {
        this.dbLogPM = dbLogPM;
    }

    public void setDbLogS(long dbLogS) {
        this.dbLogS = dbLogS;
    }

    public void setSentLogC(long sentLogC) {
        this.sentLogC = sentLogC;
    }

    public void setSentLogPM(long sentLogPM) {
        this.sentLogPM = sentLogPM;
    }

    public void setSentLogS(long sentLogS) {
        this.sentLogS = sentLogS;
    }

    /**
     * toString lists each group in PM, C, S order, the reverse of the parameter strings.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DebugCounters{");
        sb.append("dbLogPM=").append(dbLogPM);
        sb.append(", dbLogC=").append(dbLogC);
        sb.append(", dbLogS=").append(dbLogS);
        sb.append(", sentLogPM=").append(sentLogPM);
        sb.append(", sentLogC=").append(sentLogC);
        sb.append(", sentLogS=").append(sentLogS);
        sb.append(", dbClearLogPM=").append(dbClearLogPM);
        sb.append(", dbClearLogC=").append(dbClearLogC);
        sb.append(", dbClearLogS=").append(dbClearLogS);
        sb.append('}');
        return sb.toString();
    }

    /**
     * One constant for each counter field, nine in all; this class itself does not map them to
     * fields.
     */
    public enum Counter {
        DB_CLEAR_LOG_PM, DB_CLEAR_LOG_C, DB_CLEAR_LOG_S,
        DB_LOG_PM, DB_LOG_C, DB_LOG_S,
        SENT_LOG_PM, SENT_LOG_C, SENT_LOG_S,
    }
}
