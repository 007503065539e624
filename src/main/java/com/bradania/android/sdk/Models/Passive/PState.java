/*
 * Holds one snapshot of telephony state for a single subscription and turns it into JSON.
 * getPStatePerSIMList makes one instance per active subscription. generateNewState clears the "t"
 * fields and refills them by polling the TelephonyManager. The first call also starts a listener
 * thread, and that thread registers a TelephonyStateListener for service state, data connection,
 * signal strengths and, with permission, call state. copy and the copy constructor take snapshots,
 * isChanged compares two of them and broadcasts the reason, and fillJson writes one under the key
 * "subId_<id>". Integer.MAX_VALUE marks an int field as not set throughout.
 */
package com.bradania.android.sdk.Models.Passive;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.bradania.android.sdk.Models.CellularTech;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.Model.SCellInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import unnamed.CommonUtils;
import unnamed.DeviceUtils;
import unnamed.TelephonyStateListener;

public class PState {

    /**
     * Joined with subscriptionId in fillJson, so subscription 3 is written under "subId_3", and
     * the single fallback instance under "subId_0".
     */
    public static final String SUB_PREFIX_STR = "subId_";

    /**
     * Each int field starts at Integer.MAX_VALUE, which fillJson, resetSignals and the isChanged
     * comparisons all treat as "no value".
     */
    public int lCallState = Integer.MAX_VALUE;
    public int lDataConnection = Integer.MAX_VALUE;
    public int lServiceState = Integer.MAX_VALUE;
    /**
     * Volatile, so a value written by another thread is seen by readers without locking.
     */
    public volatile String lServiceStateStr = null;
    public volatile String lSignalStrengthStr = null;
    public SignalStrength lSignalStrength = null;
    /**
     * Starts at 0, not at the MAX_VALUE marker, and neither copy nor resetSignals touches it.
     */
    public int SNR = 0;
    public int lTDSCDMA_RSRP = Integer.MAX_VALUE, lTDSCDMA_LEVEL = Integer.MAX_VALUE;
    public int lGSM_RSSI = Integer.MAX_VALUE, lGSM_BER = Integer.MAX_VALUE,
            lWCDMA_ECNO = Integer.MAX_VALUE, lGSM_LEVEL = Integer.MAX_VALUE,
            lGSM_TIMING_ADVANCE = Integer.MAX_VALUE;
    public int lCDMA_dBm = Integer.MAX_VALUE, lCDMA_ECIO = Integer.MAX_VALUE, lEVDO_SNR = Integer.MAX_VALUE,
            lCDMA_LEVEL = Integer.MAX_VALUE;
    public int lLTE_RSRP = Integer.MAX_VALUE, lLTE_RSRQ = Integer.MAX_VALUE, lLTE_RSSNR = Integer.MAX_VALUE,
            lLTE_CQI = Integer.MAX_VALUE, lLTE_RSSI = Integer.MAX_VALUE, lLTE_LEVEL = Integer.MAX_VALUE,
            lLTE_TIMING_ADVANCE = Integer.MAX_VALUE;
    public int lWCDMA_RSCP = Integer.MAX_VALUE;
    public int lNR_SS_SINR = Integer.MAX_VALUE, lNR_SS_RSRQ = Integer.MAX_VALUE,
            lNR_SS_RSRP = Integer.MAX_VALUE, lNR_CSI_SINR = Integer.MAX_VALUE,
            lNR_CSI_RSRQ = Integer.MAX_VALUE, lNR_CSI_RSRP = Integer.MAX_VALUE,
            lNR_LEVEL = Integer.MAX_VALUE;
    /**
     * These raw values are reset together with the other signal fields in resetSignals.
     */
    public int lLTE_RSRP_RAW = Integer.MAX_VALUE, lLTE_RSRQ_RAW = Integer.MAX_VALUE,
            lGSM_BER_RAW = Integer.MAX_VALUE, lGSM_RSSI_RAW = Integer.MAX_VALUE,
            lWCDMA_RSCP_RAW = Integer.MAX_VALUE;
    /**
     * Set only by detect5GMode, to "SA" or "NSA"; it is cleared to null at the start of every
     * generateNewState.
     */
    public String t5GMode = null;
    /**
     * Either "WIFI" or the name of tNetworkType; isChanged compares it only when both snapshots
     * have a value.
     */
    public String tActiveConnection = null;
    public String tPhoneTypeStr = null;
    public String tNetworkOperator = null;
    public String tNetworkOperatorName = null;
    public String tSimOperator = null;
    public String tNetworkCountryIso = null;
    public String tSimCountryIso = null;
    /**
     * Filled by PCellInfo.getCellListSupportBGAndroid10; fillJson in V2 mode rebuilds the serving
     * and neighbour cells from this list.
     */
    public List<CellInfo> tCellInfoList;
    public boolean tIsDataEnabled = false;
    public int tDataState = Integer.MAX_VALUE;
    public int tNetworkType = Integer.MAX_VALUE;
    public int tCallState = Integer.MAX_VALUE;
    public int tCellID = Integer.MAX_VALUE;
    public int tChNumber = Integer.MAX_VALUE;
    public String lDuplexMode = null;
    public int lChNumber = Integer.MAX_VALUE;
    public int[] lCellBandwidths = null;
    /**
     * Chosen from tCellInfoList in generateNewState; tCellID and tChNumber come from it, and so
     * does the MCC/MNC/LAC/TAC block of fillJson.
     */
    public PCellInfo tServingCellInfo = null;
    public String tSimOperatorName = null;
    /**
     * Both stay at the marker only until the constructor that takes a TelephonyManager sets them;
     * defaultSubscriptionId is read once, at construction.
     */
    public int subscriptionId = Integer.MAX_VALUE, defaultSubscriptionId = Integer.MAX_VALUE;
    public boolean tIsRoaming = false;
    public volatile long serviceStateChangedTimestamp;
    public volatile long signalStrengthsChangedTimestamp;
    public volatile long dataConnectionStateChangedTimestamp;
    public volatile long callStateChangedTimestamp;
    /**
     * Set to the wall-clock time at the start of each generateNewState.
     */
    volatile long generateNewStateTimestamp;
    /**
     * Carried over by copy; the rest of the class does not read or write it.
     */
    private long lastListenerUpdateTime;
    TelephonyManager telephonyManager;
    /**
     * Created in _registerListenersForPState, which replaces any previous listener object.
     */
    PhoneStateListener pStateListener = null;
    /**
     * Only the newest timeout thread is kept here; startPStateListenersTimeoutThread interrupts
     * the old one before replacing it.
     */
    private Thread pStateListenerTimeoutThread = null;
    /**
     * Serves as the "already registered" guard in registerListenersForPState, for as long as this
     * thread is alive.
     */
    private Thread pStateListenerThread = null;
    /**
     * A one-slot final array, so a Looper can be stored in it without reassigning the field.
     */
    final Looper[] listenersLooperForPState = new Looper[1];

    /**
     * Copies data through copy. The listener, the threads, the looper holder and the timestamps
     * are not copied, so a copy starts with no registration of its own.
     */
    public PState(PState pState) {
        copy(pState);
    }

    /**
     * Writes the short form with no "CellList" section.
     */
    public JSONObject fillJson(JSONObject jsonRoot) {
        return fillJson(jsonRoot, false);
    }

    /**
     * Builds this subscription's object and adds it to jsonRoot only at the very end. If any step
     * before that throws, the outer catch returns jsonRoot without this subscription's entry. A
     * null root returns null.
     */
    public JSONObject fillJson(JSONObject jsonRoot, boolean isV2) {
        if (jsonRoot == null) return null;

        JSONObject jsonThis = new JSONObject();
        try {
            String networkType = CommonUtils.getNetworkTypeName(tNetworkType);
            PCellInfo pc = this.tServingCellInfo;
            if (pc != null) {
                jsonThis.put("Timestamp", pc.timeStamp);

                // Joins the band numbers with "|" and then cuts the trailing separator: bands {3,
                // 7, 20} build "3|7|20|" and are written as "3|7|20". The length check keeps
                // substring from getting -1 on an empty array.
                if (this.tServingCellInfo.bands != null && this.tServingCellInfo.bands.length > 0) {
                    StringBuilder bandsBuilder = new StringBuilder();
                    for (int band : this.tServingCellInfo.bands) {
                        bandsBuilder.append(band + "|");
                    }
                    jsonThis.put("Bands", bandsBuilder.toString().substring(0, bandsBuilder.length() - 1));
                }

                // The numeric MCC is preferred; the string form is used only when the number is
                // the marker. MNC is handled the same way.
                if (this.tServingCellInfo.getMCC() != Integer.MAX_VALUE) {
                    jsonThis.put("MCC", this.tServingCellInfo.getMCC());
                } else if (this.tServingCellInfo.getMCCStr() != null) {
                    jsonThis.put("MCC", this.tServingCellInfo.getMCCStr());
                }

                if (this.tServingCellInfo.getMNC() != Integer.MAX_VALUE) {
                    jsonThis.put("MNC", this.tServingCellInfo.getMNC());
                } else if (this.tServingCellInfo.getMNCStr() != null) {
                    jsonThis.put("MNC", this.tServingCellInfo.getMNCStr());
                }

                if (this.tServingCellInfo.getLAC() != Integer.MAX_VALUE) {
                    jsonThis.put("LAC", this.tServingCellInfo.getLAC());
                }

                if (this.tServingCellInfo.getTAC() != Integer.MAX_VALUE) {
                    jsonThis.put("TAC", this.tServingCellInfo.getTAC());
                }
            }

            // Keys whose value is the marker, null or empty are left out rather than written as
            // placeholders.
            if (tCellID != Integer.MAX_VALUE) {
                jsonThis.put("CellID", tCellID);
            }

            if (!networkType.isEmpty())
                jsonThis.put("NetworkType", networkType);

            if (t5GMode != null && !t5GMode.isEmpty())
                jsonThis.put("5GMode", t5GMode);

            if (tActiveConnection != null && !tActiveConnection.isEmpty())
                jsonThis.put("ActiveConnType", tActiveConnection);

            if (tChNumber != Integer.MAX_VALUE) {
                jsonThis.put("ChNumber", tChNumber);
            }

            if (this.lCellBandwidths != null && this.lCellBandwidths.length > 0) {
                jsonThis.put("CellBandwidths", Arrays.toString(this.lCellBandwidths));
            }

            if (this.tNetworkOperator != null && !this.tNetworkOperator.isEmpty())
                jsonThis.put("NetworkOperator", this.tNetworkOperator);

            if (this.tNetworkOperatorName != null && !this.tNetworkOperatorName.isEmpty())
                jsonThis.put("NetworkOperatorName", this.tNetworkOperatorName);

            if (this.tSimOperator != null && !this.tSimOperator.isEmpty())
                jsonThis.put("SimOperator", this.tSimOperator);

            if (this.tNetworkCountryIso != null && !this.tNetworkCountryIso.isEmpty())
                jsonThis.put("NetworkCountryIso", this.tNetworkCountryIso);

            if (this.tSimCountryIso != null && !this.tSimCountryIso.isEmpty())
                jsonThis.put("SimCountryIso", this.tSimCountryIso);

            if (this.tPhoneTypeStr != null && !this.tPhoneTypeStr.isEmpty())
                jsonThis.put("PhoneType", this.tPhoneTypeStr);

            if (this.lDuplexMode != null && !this.lDuplexMode.isEmpty())
                jsonThis.put("DuplexMode", this.lDuplexMode);

            // Roaming is the one field written without a condition, so it is present in every
            // entry that gets written.
            jsonThis.put("Roaming", tIsRoaming);


            // V2 adds a "CellList" object with "Servers" (key "0") and "Neighbours" (keys "0",
            // "1", ... in list order), both derived again from tCellInfoList. Its own catch means
            // a failure here drops only CellList and keeps the rest.
            if (isV2) {
                try {
                    JSONObject jsonCellInfo = new JSONObject();

                    PCellInfo servingCellInfo = PCellInfo.getServingCellInfo(tCellInfoList);
                    List<PCellInfo> neighborList = PCellInfo.getNeighborCellInfoList(tCellInfoList);

                    if (servingCellInfo != null) {
                        JSONObject servers = new JSONObject();
                        servers.put("0", servingCellInfo.getJsonObject(isV2));
                        jsonCellInfo.put("Servers", servers);
                    }
                    if (neighborList != null && !neighborList.isEmpty()) {
                        JSONObject neighbours = new JSONObject();
                        // The counter is boxed and rebuilt on each increment; toString gives the
                        // keys "0", "1", "2".
                        Integer counter = 0;
                        for (PCellInfo neighbour : neighborList) {
                            neighbours.put(counter.toString(), neighbour.getJsonObject(isV2));
                            counter++;
                        }
                        jsonCellInfo.put("Neighbours", neighbours);
                    }

                    jsonThis.put("CellList", jsonCellInfo);
                } catch (Exception ignored) { }
            }

            // Put last, so the entry appears only when every put above has succeeded; a second
            // call for the same subscription replaces the earlier entry.
            String simId = PState.SUB_PREFIX_STR + subscriptionId;
            jsonRoot.put(simId, jsonThis);
        } catch (Exception ignored) { }
        return jsonRoot;
    }

    /**
     * The TelephonyManager passed in should already be bound to subscriptionId;
     * getPStatePerSIMList obtains it through createForSubscriptionId.
     */
    public PState(TelephonyManager tm, int subscriptionId) {
        telephonyManager = tm;
        this.subscriptionId = subscriptionId;
        this.defaultSubscriptionId = DeviceUtils.getInstance().defaultSubscriptionId();
    }

    /**
     * Always subscribes to service state, data connection state and signal strengths; call state
     * is added only when READ_PHONE_STATE is granted. The timeout thread starts only after listen
     * returns; if listen throws, the error is logged and no timeout thread starts.
     */
    final void _registerListenersForPState(boolean hasReadPhoneStatePermission) {
        pStateListener = new TelephonyStateListener(this, 0);
        int eventsForSystem = PhoneStateListener.LISTEN_SERVICE_STATE |
                PhoneStateListener.LISTEN_DATA_CONNECTION_STATE |
                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS;
        if (hasReadPhoneStatePermission) {
            eventsForSystem |= PhoneStateListener.LISTEN_CALL_STATE;
        }

        try {
            telephonyManager.listen(pStateListener, eventsForSystem);
            startPStateListenersTimeoutThread();
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    /**
     * Returns one PState per active subscription id, each with a TelephonyManager bound to that
     * id. If there are no ids, or the lookup throws, and nothing was added, a single PState with
     * subscription 0 on the base TelephonyManager is returned. The list is therefore never empty.
     * Entries added before an exception are kept.
     */
    public static List<PState> getPStatePerSIMList(Context context) {
        List<PState> pstateList = new ArrayList<>();

        TelephonyManager connectedSimTM = DeviceUtils.getInstance().getTelephonyManager(context);

        try {
            HashSet<Integer> activeSubscriptionIds = DeviceUtils.getInstance().getActiveSubscriptionIds();
            if (!activeSubscriptionIds.isEmpty()) {
                for (int subId : activeSubscriptionIds) {
                    TelephonyManager perSubTm = connectedSimTM.createForSubscriptionId(subId);
                    pstateList.add(new PState(perSubTm, subId));
                }
            }
        } catch (Exception e) {
            EDebug.l("No READ_PHONE_STATE permission");
        }

        if (pstateList.isEmpty()) {
            pstateList.add(new PState(connectedSimTM, 0));
        }

        return pstateList;
    }


    /**
     * Reports a change when the cell ID, the CellularTech of the network type, the channel number
     * or the active connection differs. The active connection counts only when both sides are
     * non-null, so null to "LTE" is not a change. Neither argument may be null.
     */
    public static boolean isChanged(Context context, PState currentPState, PState lastPState) {
        CellularTech curCellType = new CellularTech(currentPState.tNetworkType);
        CellularTech prevCellType = new CellularTech(lastPState.tNetworkType);
        if ((lastPState.tCellID != currentPState.tCellID || !prevCellType.isEqual(curCellType) ||
                lastPState.tChNumber != currentPState.tChNumber ||
                (lastPState.tActiveConnection != null && currentPState.tActiveConnection != null &&
                        !lastPState.tActiveConnection.contentEquals(currentPState.tActiveConnection)))) {

            // Only the first matching reason goes into the broadcast: if the cell ID and the
            // channel both changed, the state sent is "MHT_CID_CHANGED".
            Bundle b = new Bundle();
            if (lastPState.tCellID != currentPState.tCellID) {
                // If the CID has changed
                b.putString("state", "MHT_CID_CHANGED");
            } else if (!prevCellType.isEqual(curCellType)) {
                // If the Network Type has changed
                b.putString("state", "MHT_NT_CHANGED");
            } else if (lastPState.tChNumber != currentPState.tChNumber) {
                // If the Channel Number has changed
                b.putString("state", "MHT_CH_NUM_CHANGED");
            } else if (lastPState.tActiveConnection != null &&
                    currentPState.tActiveConnection != null &&
                    !lastPState.tActiveConnection.contentEquals(currentPState.tActiveConnection)) {
                // If the ActiveConnection string has changed
                b.putString("state", "MHT_AC_CHANGED");
            }
            CommonUtils.sendStateBroadcast(context, b);
            return true;
        } 
      
        return false;
    }


    /**
     * Called from generateNewState on every poll, so this guard keeps repeated polls from starting
     * more listener threads.
     */
    private void registerListenersForPState(boolean hasReadPhoneStatePermission) {
        // Registration happens at most once per instance at a time. The guard relies on the
        // listener thread, which is set here at once and ends when its looper is quit.
        if (pStateListenerThread != null && pStateListenerThread.isAlive()) {
            return;
        }

        // Without a manager nothing is registered, and the thread field stays as it was, so a
        // later call tries again.
        if (telephonyManager == null) {
            EDebug.l("PState::registerListenersForPState: telephonyManager == null");
            return;
        }

        Thread t = new Thread(new PStateListenerRunnable(this, hasReadPhoneStatePermission));

        // The random suffix from 0 to 99 only labels the thread; two instances can get the same
        // name.
        t.setName("PState_Listener_" + new Random().nextInt(100));
        // Stored before start so that a call arriving right after already sees a live thread.
        pStateListenerThread = t;
        t.start();
    }

    /**
     * A new timeout thread is started on every registration; an older one still referenced is
     * interrupted first.
     */
    private void startPStateListenersTimeoutThread() {
        if (pStateListenerTimeoutThread != null)
            pStateListenerTimeoutThread.interrupt();

        pStateListenerTimeoutThread = new Thread(new SignalResetRunnable(this));
        pStateListenerTimeoutThread.setName("PStateListenerTimeoutThread");
        pStateListenerTimeoutThread.start();
    }


    /**
     * Mostly a shallow copy. Strings and lSignalStrength are shared, and tCellInfoList becomes a
     * new list of the same CellInfo objects. lCellBandwidths gets its own array, tServingCellInfo
     * is copied through PCellInfo.copy, and the TelephonyManager is shared. SNR, the timestamps,
     * the listener and the threads are not copied.
     */
    public void copy(PState pState) {
        tSimOperatorName = pState.tSimOperatorName;
        this.lCallState = pState.lCallState;
        this.lDataConnection = pState.lDataConnection;
        this.lServiceState = pState.lServiceState;
        this.lSignalStrengthStr = pState.lSignalStrengthStr;
        this.lSignalStrength = pState.lSignalStrength;
        this.lServiceStateStr = pState.lServiceStateStr;
        this.lTDSCDMA_LEVEL = pState.lTDSCDMA_LEVEL;
        this.lTDSCDMA_RSRP = pState.lTDSCDMA_RSRP;
        this.lGSM_TIMING_ADVANCE = pState.lGSM_TIMING_ADVANCE;
        this.lGSM_LEVEL = pState.lGSM_LEVEL;
        this.lGSM_RSSI = pState.lGSM_RSSI;
        this.lGSM_BER = pState.lGSM_BER;
        this.lCDMA_dBm = pState.lCDMA_dBm;
        this.lCDMA_ECIO = pState.lCDMA_ECIO;
        this.lEVDO_SNR = pState.lEVDO_SNR;
        this.lCDMA_LEVEL = pState.lCDMA_LEVEL;
        this.lLTE_RSRP = pState.lLTE_RSRP;
        this.lLTE_RSRQ = pState.lLTE_RSRQ;
        this.lLTE_RSSNR = pState.lLTE_RSSNR;
        this.lLTE_CQI = pState.lLTE_CQI;
        this.lLTE_TIMING_ADVANCE = pState.lLTE_TIMING_ADVANCE;
        this.lLTE_LEVEL = pState.lLTE_LEVEL;
        this.lLTE_RSSI = pState.lLTE_RSSI;
        this.lWCDMA_RSCP = pState.lWCDMA_RSCP;
        this.lWCDMA_ECNO = pState.lWCDMA_ECNO;
        this.lNR_SS_SINR = pState.lNR_SS_SINR;
        this.lNR_SS_RSRQ = pState.lNR_SS_RSRQ;
        this.lNR_SS_RSRP = pState.lNR_SS_RSRP;
        this.lNR_CSI_SINR = pState.lNR_CSI_SINR;
        this.lNR_CSI_RSRQ = pState.lNR_CSI_RSRQ;
        this.lNR_CSI_RSRP = pState.lNR_CSI_RSRP;
        this.lNR_LEVEL = pState.lNR_LEVEL;
        this.lLTE_RSRP_RAW = pState.lLTE_RSRP_RAW;
        this.lLTE_RSRQ_RAW = pState.lLTE_RSRQ_RAW;
        this.lGSM_BER_RAW = pState.lGSM_BER_RAW;
        this.lGSM_RSSI_RAW = pState.lGSM_RSSI_RAW;
        this.lWCDMA_RSCP_RAW = pState.lWCDMA_RSCP_RAW;
        this.t5GMode = pState.t5GMode;
        this.tActiveConnection = pState.tActiveConnection;
        this.tPhoneTypeStr = pState.tPhoneTypeStr;
        this.tNetworkOperator = pState.tNetworkOperator;
        this.tNetworkOperatorName = pState.tNetworkOperatorName;
        this.tSimOperator = pState.tSimOperator;
        this.tNetworkCountryIso = pState.tNetworkCountryIso;
        this.tSimCountryIso = pState.tSimCountryIso;

        // Any exception while copying the list leaves it null instead of failing the whole copy.
        if (pState.tCellInfoList != null) {
            try {
                this.tCellInfoList = new ArrayList<>(pState.tCellInfoList);
            } catch (Exception e) {
                this.tCellInfoList = null;
            }
        } else {
            this.tCellInfoList = null;
        }

        this.tIsDataEnabled = pState.tIsDataEnabled;
        this.tDataState = pState.tDataState;
        this.tNetworkType = pState.tNetworkType;
        this.tCallState = pState.tCallState;
        this.tCellID = pState.tCellID;
        this.tChNumber = pState.tChNumber;
        this.lDuplexMode = pState.lDuplexMode;
        this.lChNumber = pState.lChNumber;
        // When the source has no bandwidths, this instance keeps whatever array it already had
        // instead of being set to null.
        if (pState.lCellBandwidths != null) {
            this.lCellBandwidths = Arrays.copyOf(pState.lCellBandwidths, pState.lCellBandwidths.length);
        }
        // Copied rather than shared, so a later poll on the source does not change the serving
        // cell held by this snapshot.
        this.tServingCellInfo = PCellInfo.copy(pState.tServingCellInfo);
        this.subscriptionId = pState.subscriptionId;
        this.defaultSubscriptionId = pState.defaultSubscriptionId;
        this.lastListenerUpdateTime = pState.lastListenerUpdateTime;
        this.tIsRoaming = pState.tIsRoaming;
        this.telephonyManager = pState.telephonyManager;
    }

    /**
     * Sets "SA" only for NETWORK_TYPE_NR with a known, positive tCellID, and "NSA" in every other
     * case. An NR call with tCellID 12345 gives "SA". An NR call while tCellID is still the
     * marker, or any LTE call, gives "NSA". tCellID must already hold this poll's value before the
     * call.
     */
    public void detect5GMode(Integer networkType) {
        if (networkType == TelephonyManager.NETWORK_TYPE_NR &&
                tCellID != Integer.MAX_VALUE && tCellID > 0) {
            t5GMode = "SA";
        } else {
            t5GMode = "NSA";
        }
    }


    /**
     * Clears every polled "t" field first, so a getter that returns nothing this time leaves null
     * or the marker instead of a stale value. The listener-fed "l" fields are not cleared here.
     * Order matters: tCellInfoList, then the serving cell, then tCellID, and only after that
     * network type and detect5GMode, which reads tCellID.
     */
    public void generateNewState(Context context) {
        tSimOperatorName = null;
        tNetworkOperatorName = null;
        tSimCountryIso = null;
        tNetworkCountryIso = null;
        tSimOperator = null;
        tNetworkOperator = null;
        tPhoneTypeStr = null;
        t5GMode = null;
        tActiveConnection = null;
        tDataState = Integer.MAX_VALUE;
        tChNumber = Integer.MAX_VALUE;
        tCellID = Integer.MAX_VALUE;
        tCallState = Integer.MAX_VALUE;
        tNetworkType = Integer.MAX_VALUE;
        tCellInfoList = null;
        tIsRoaming = false;
        tIsDataEnabled = false;

        TelephonyManager tm = this.telephonyManager;
        boolean hasReadPhoneStatePermission =
                context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED;

        // Taken before listener registration and before any TelephonyManager call.
        generateNewStateTimestamp = System.currentTimeMillis();

        // Register listeners if they're not already registered
        registerListenersForPState(hasReadPhoneStatePermission);

        // Get telephony related info
        tDataState = tm.getDataState();
        // If getCallState throws, isDataEnabled is skipped and both fields keep their reset
        // values. If only isDataEnabled throws, the call state already read is kept.
        try {
            tCallState = tm.getCallState();
            tIsDataEnabled = tm.isDataEnabled();
        } catch (Exception e) {
        }
        tCellInfoList = PCellInfo.getCellListSupportBGAndroid10(context, tm);
        
        // Each operator and country value is kept only when non-empty; otherwise it stays null
        // from the reset, and fillJson leaves it out.
        if (tm.getNetworkOperator() != null && !tm.getNetworkOperator().isEmpty())
            tNetworkOperator = tm.getNetworkOperator();
        
        if (tm.getNetworkOperatorName() != null && !tm.getNetworkOperatorName().isEmpty())
            tNetworkOperatorName = tm.getNetworkOperatorName();
        
        if (tm.getSimOperator() != null && !tm.getSimOperator().isEmpty())
            tSimOperator = tm.getSimOperator();
        
        if (tm.getSimOperatorName() != null && !tm.getSimOperatorName().isEmpty()) {
            tSimOperatorName = tm.getSimOperatorName();
        }
        if (tm.getNetworkCountryIso() != null && !tm.getNetworkCountryIso().isEmpty())
            tNetworkCountryIso = tm.getNetworkCountryIso();
        
        if (tm.getSimCountryIso() != null && !tm.getSimCountryIso().isEmpty())
            tSimCountryIso = tm.getSimCountryIso();
        
        tIsRoaming = CommonUtils.isRoaming(context, tm);

        // Phone type codes outside the four listed become "UNKNOWN_<code>", so code 7 gives
        // "UNKNOWN_7".
        if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            tPhoneTypeStr = "NONE";
        } else if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
            tPhoneTypeStr = "GSM";
        } else if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
            tPhoneTypeStr = "CDMA";
        } else if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_SIP) {
            tPhoneTypeStr = "SIP";
        } else {
            tPhoneTypeStr = "UNKNOWN_" + tm.getPhoneType();
        }

        // With no serving cell, tServingCellInfo becomes null and tCellID and tChNumber keep the
        // marker, which sends control to the else branch below.
        this.tServingCellInfo = PCellInfo.getServingCellInfo(tCellInfoList);
        if (this.tServingCellInfo != null) {
            this.tCellID = (int) tServingCellInfo.getCellId();
            this.tChNumber = this.tServingCellInfo.getChannelNumber();
        }

        // When the serving cell reports a type, the network type is derived from that type string.
        // An unrecognised string leaves tNetworkType at the marker.
        if (this.tServingCellInfo != null && this.tServingCellInfo.getType() != null) {
            String servingType = this.tServingCellInfo.getType();

            // Fetched before the type string is checked, because an IWLAN result overrides
            // whatever the serving cell says.
            Integer networkType = CommonUtils.getNetworkTypeBlocking(context, telephonyManager);

            // The blocking lookup returning IWLAN takes precedence over the serving cell's own type.
            if(networkType != null && networkType == TelephonyManager.NETWORK_TYPE_IWLAN){
                this.tNetworkType = TelephonyManager.NETWORK_TYPE_IWLAN;
            } else if (servingType.contentEquals("Gsm")) {
                this.tNetworkType = TelephonyManager.NETWORK_TYPE_GPRS;
            } else if (servingType.contentEquals("Cdma")) {
                this.tNetworkType = TelephonyManager.NETWORK_TYPE_CDMA;
            } else if (servingType.contentEquals("Tdscdma")) {
                this.tNetworkType = TelephonyManager.NETWORK_TYPE_TD_SCDMA;
            } else if (servingType.contentEquals("Wcdma")) {
                this.tNetworkType = TelephonyManager.NETWORK_TYPE_UMTS;
            } else if (servingType.contentEquals("Lte")) {
                // An LTE serving cell is promoted to NR whenever the looper lookup returns any
                // value. detect5GMode runs first with LTE, so t5GMode is "NSA" and tNetworkType
                // ends as NR.
                this.tNetworkType = TelephonyManager.NETWORK_TYPE_LTE;
                networkType = CommonUtils.getNetworkTypeFromLooper(context, telephonyManager);
                if (networkType != null) {
                    detect5GMode(this.tNetworkType);
                    this.tNetworkType = TelephonyManager.NETWORK_TYPE_NR;
                }
            } else if (servingType.contentEquals("Nr")) {
                this.tNetworkType = TelephonyManager.NETWORK_TYPE_NR;
                // A serving cell of type "Nr" can become "SA" here because tCellID was set above.
                detect5GMode(TelephonyManager.NETWORK_TYPE_NR);
            }
    
            // A Wi-Fi connection takes precedence, so tActiveConnection is "WIFI" even when a
            // cellular type was found.
            if (CommonUtils.isWifiConnected(context)) {
                tActiveConnection = "WIFI";
            } else {
                tActiveConnection = CommonUtils.getNetworkTypeName(tNetworkType);
            }
        } else {
            // Without a typed serving cell, the manager's own network type is used, and a 4G
            // result is refined by the looper lookup when that returns a value. Any exception sets
            // the marker, which the fallback below then handles.
            try {
                this.tNetworkType = tm.getNetworkType();
                if (CommonUtils.is4GNetworkType(this.tNetworkType)) {
                    Integer networkType = CommonUtils.getNetworkTypeFromLooper(context, telephonyManager);
                    if (networkType != null) {
                        this.tNetworkType = networkType;
                    }
                }
            } catch (Exception ex) {
                this.tNetworkType = Integer.MAX_VALUE;
            }
    
            // 0 is NETWORK_TYPE_UNKNOWN, so both "unknown" and "failed" go to the blocking lookup.
            if (this.tNetworkType == 0 || this.tNetworkType == Integer.MAX_VALUE) {
                
                // getNetworkType still returned unknown: fall back to the blocking lookup
                Integer networkType = CommonUtils.getNetworkTypeBlocking(context, telephonyManager);
                
                // The results 100 and 101 are handled like NETWORK_TYPE_NR. detect5GMode gets the
                // raw value, so 101 gives "NSA", and the stored type becomes NR. A null result
                // stores NETWORK_TYPE_UNKNOWN.
                if (networkType != null && (networkType == 100
                        || networkType == 101
                        || networkType == TelephonyManager.NETWORK_TYPE_NR)) {
                    detect5GMode(networkType);
                    networkType = TelephonyManager.NETWORK_TYPE_NR;
                }

                this.tNetworkType = networkType != null ? networkType : TelephonyManager.NETWORK_TYPE_UNKNOWN;
            }

            if (CommonUtils.isWifiConnected(context)) {
                tActiveConnection = "WIFI";
            } else {
                tActiveConnection = CommonUtils.getNetworkTypeName(tNetworkType);
            }
        }
    }

    /**
     * Returns the LAC when it is set and otherwise the TAC. Each call builds a fresh SCellInfo, up
     * to three times here.
     */
    public Integer getLac() {
        if (getSCellInfo().getLAC() != Integer.MAX_VALUE)
            return getSCellInfo().getLAC();
        else
            return getSCellInfo().getTAC();
    }

    /**
     * Builds a new public SCellInfo on each call. Only one signal value is copied: the first
     * non-null of GSM RSSI, WCDMA RSCP, LTE RSRP and NR SS RSRP, in that order. Operator names,
     * SIM flags and roaming are set even when there is no serving cell.
     */
    public SCellInfo getSCellInfo() {
        SCellInfo sCellInfo = new SCellInfo();

        if (tServingCellInfo != null) {
            sCellInfo.setLAC(this.tServingCellInfo.getLAC());
            sCellInfo.setTAC(this.tServingCellInfo.getTAC());
            sCellInfo.setCellId(this.tServingCellInfo.getCellId());
            sCellInfo.setMCC(this.tServingCellInfo.getMCC());
            sCellInfo.setMNC(this.tServingCellInfo.getMNC());
            sCellInfo.setChannelNumber(this.tServingCellInfo.getChannelNumber());
            sCellInfo.setType(this.tServingCellInfo.getType());
            if (this.tServingCellInfo.getGsmRssi() != null) {
                sCellInfo.setGsmRSSI(this.tServingCellInfo.getGsmRssi());
            } else if(this.tServingCellInfo.getWcdmaRscp() != null) {
                sCellInfo.setWcdmaRSCP(this.tServingCellInfo.getWcdmaRscp());
            } else if(this.tServingCellInfo.getLteRsrp() != null) {
                sCellInfo.setLteRSRP(this.tServingCellInfo.getLteRsrp());
            } else if(this.tServingCellInfo.getNrSsRsrp() != null) {
                sCellInfo.setNrRSRP(this.tServingCellInfo.getNrSsRsrp());
            }
            if (this.tServingCellInfo.getLteRssnr() != null) {
                sCellInfo.setLteRSSNR(this.tServingCellInfo.getLteRssnr());
            }
            if (this.tServingCellInfo.getLteCqi() != null) {
                sCellInfo.setLteCQI(this.tServingCellInfo.getLteCqi());
            }
            if (this.tServingCellInfo.getLteRsrq() != null) {
                sCellInfo.setLteRSRQ(this.tServingCellInfo.getLteRsrq());
            }
            // The NR SS RSRQ goes through setLteRSRQ after the LTE value, so when both exist the
            // NR value is the one kept.
            if (this.tServingCellInfo.getNrSsRsrq() != null) {
                sCellInfo.setLteRSRQ(this.tServingCellInfo.getNrSsRsrq());
            }
            if (this.tServingCellInfo.getNrSsSinr() != null) {
                sCellInfo.setNrSINR(this.tServingCellInfo.getNrSsSinr());
            }
        }

        sCellInfo.setNetworkOperator(this.tNetworkOperator);
        sCellInfo.setNetworkOperatorName(this.tNetworkOperatorName);
        sCellInfo.setSimOperator(this.tSimOperator);
        sCellInfo.setSimOperatorName(this.tSimOperatorName);

        // The defaults are read at call time, not taken from defaultSubscriptionId, so they follow
        // any change since construction. subscriptionId is an int, so == compares numbers here.
        Integer defaultSubId = DeviceUtils.getInstance().defaultSubscriptionId();
        Integer defaultDataSubId = DeviceUtils.getInstance().defaultDataSubscriptionId();

        sCellInfo.setFromCallSim(subscriptionId == defaultSubId);
        sCellInfo.setFromDataSim(subscriptionId == defaultDataSubId);

        sCellInfo.setRoaming(tIsRoaming);

        return sCellInfo;
    }

    /**
     * 2G types give GSM RSSI and 3G types give WCDMA RSCP; every other type, NR and unknown
     * included, gives LTE RSRP. The result can be Integer.MAX_VALUE when that field was never set
     * or was reset.
     */
    public Integer getSignalLevel() {
        if (CommonUtils.is2GNetworkType(tNetworkType)) {
            return lGSM_RSSI;
        } else if (CommonUtils.is3GNetworkType(tNetworkType)) {
            return lWCDMA_RSCP;
        } else {
            return lLTE_RSRP;
        }
    }

    /**
     * Follows the same type split as getSignalLevel: GSM BER, WCDMA Ec/No, or LTE RSRQ for every
     * other type.
     */
    public Integer getSignalQuality() {
        if (CommonUtils.is2GNetworkType(tNetworkType)) {
            return lGSM_BER;
        } else if (CommonUtils.is3GNetworkType(tNetworkType)) {
            return lWCDMA_ECNO;
        }
        return lLTE_RSRQ;
    }

    public TelephonyManager getTelephonyManager() {
        return telephonyManager;
    }


    /**
     * Sets only the per-technology signal measurements back to the marker. The call, data and
     * service states, the signal strings and object, SNR, duplex mode, channel number and
     * bandwidths are left as they are.
     */
    public void resetSignals() {
        lWCDMA_RSCP_RAW = Integer.MAX_VALUE;
        lGSM_RSSI_RAW = Integer.MAX_VALUE;
        lGSM_BER_RAW = Integer.MAX_VALUE;
        lLTE_RSRQ_RAW = Integer.MAX_VALUE;
        lLTE_RSRP_RAW = Integer.MAX_VALUE;
        lNR_LEVEL = Integer.MAX_VALUE;
        lNR_CSI_RSRP = Integer.MAX_VALUE;
        lNR_CSI_RSRQ = Integer.MAX_VALUE;
        lNR_CSI_SINR = Integer.MAX_VALUE;
        lNR_SS_RSRP = Integer.MAX_VALUE;
        lNR_SS_RSRQ = Integer.MAX_VALUE;
        lNR_SS_SINR = Integer.MAX_VALUE;
        lWCDMA_RSCP = Integer.MAX_VALUE;
        lLTE_TIMING_ADVANCE = Integer.MAX_VALUE;
        lLTE_LEVEL = Integer.MAX_VALUE;
        lLTE_RSSI = Integer.MAX_VALUE;
        lLTE_CQI = Integer.MAX_VALUE;
        lLTE_RSSNR = Integer.MAX_VALUE;
        lLTE_RSRQ = Integer.MAX_VALUE;
        lLTE_RSRP = Integer.MAX_VALUE;
        lCDMA_LEVEL = Integer.MAX_VALUE;
        lEVDO_SNR = Integer.MAX_VALUE;
        lCDMA_ECIO = Integer.MAX_VALUE;
        lCDMA_dBm = Integer.MAX_VALUE;
        lWCDMA_ECNO = Integer.MAX_VALUE;
        lGSM_TIMING_ADVANCE = Integer.MAX_VALUE;
        lGSM_LEVEL = Integer.MAX_VALUE;
        lGSM_BER = Integer.MAX_VALUE;
        lGSM_RSSI = Integer.MAX_VALUE;
        lTDSCDMA_LEVEL = Integer.MAX_VALUE;
        lTDSCDMA_RSRP = Integer.MAX_VALUE;
    }

    /**
     * Lists the data fields for logging; SNR, the timestamps, the manager and the threads are left
     * out.
     */
    @Override
    public String toString() {
        return "PState{" +
                "lCallState=" + lCallState +
                ", lDataConnection=" + lDataConnection +
                ", lServiceState=" + lServiceState +
                ", lServiceStateStr='" + lServiceStateStr + '\'' +
                ", lSignalStrengthStr='" + lSignalStrengthStr + '\'' +
                ", lTDSCDMA_RSRP=" + lTDSCDMA_RSRP +
                ", lTDSCDMA_LEVEL=" + lTDSCDMA_LEVEL +
                ", lGSM_RSSI=" + lGSM_RSSI +
                ", lGSM_BER=" + lGSM_BER +
                ", lGSM_LEVEL=" + lGSM_LEVEL +
                ", lGSM_TIMING_ADVANCE=" + lGSM_TIMING_ADVANCE +
                ", lCDMA_dBm=" + lCDMA_dBm +
                ", lCDMA_ECIO=" + lCDMA_ECIO +
                ", lEVDO_SNR=" + lEVDO_SNR +
                ", lCDMA_LEVEL=" + lCDMA_LEVEL +
                ", lLTE_RSRP=" + lLTE_RSRP +
                ", lLTE_RSRQ=" + lLTE_RSRQ +
                ", lLTE_RSSNR=" + lLTE_RSSNR +
                ", lLTE_CQI=" + lLTE_CQI +
                ", lLTE_RSSI=" + lLTE_RSSI +
                ", lLTE_LEVEL=" + lLTE_LEVEL +
                ", lLTE_TIMING_ADVANCE=" + lLTE_TIMING_ADVANCE +
                ", lWCDMA_RSCP=" + lWCDMA_RSCP +
                ", lNR_SS_SINR=" + lNR_SS_SINR +
                ", lNR_SS_RSRQ=" + lNR_SS_RSRQ +
                ", lNR_SS_RSRP=" + lNR_SS_RSRP +
                ", lNR_CSI_SINR=" + lNR_CSI_SINR +
                ", lNR_CSI_RSRQ=" + lNR_CSI_RSRQ +
                ", lNR_CSI_RSRP=" + lNR_CSI_RSRP +
                ", lNR_LEVEL=" + lNR_LEVEL +
                ", lLTE_RSRP_RAW=" + lLTE_RSRP_RAW +
                ", lLTE_RSRQ_RAW=" + lLTE_RSRQ_RAW +
                ", lGSM_BER_RAW=" + lGSM_BER_RAW +
                ", lGSM_RSSI_RAW=" + lGSM_RSSI_RAW +
                ", lWCDMA_RSCP_RAW=" + lWCDMA_RSCP_RAW +
                ", t5GMode='" + t5GMode + '\'' +
                ", tActiveConnection='" + tActiveConnection + '\'' +
                ", tPhoneTypeStr='" + tPhoneTypeStr + '\'' +
                ", tNetworkOperator='" + tNetworkOperator + '\'' +
                ", tNetworkOperatorName='" + tNetworkOperatorName + '\'' +
                ", tSimOperator='" + tSimOperator + '\'' +
                ", tNetworkCountryIso='" + tNetworkCountryIso + '\'' +
                ", tSimCountryIso='" + tSimCountryIso + '\'' +
                ", tCellInfoList=" + tCellInfoList +
                ", tIsDataEnabled=" + tIsDataEnabled +
                ", tDataState=" + tDataState +
                ", tNetworkType=" + tNetworkType +
                ", tCallState=" + tCallState +
                ", tCellID=" + tCellID +
                ", tChNumber=" + tChNumber +
                ", lDuplexMode='" + lDuplexMode + '\'' +
                ", lChNumber=" + lChNumber +
                ", lCellBandwidths=" + Arrays.toString(lCellBandwidths) +
                ", tServingCellInfo=" + tServingCellInfo +
                ", subscriptionId=" + subscriptionId +
                ", defaultSubscriptionId=" + defaultSubscriptionId +
                ", tIsRoaming=" + tIsRoaming +
                '}';
    }
}
