/*
 * Gathers per-subscription radio data for one of three module kinds and writes it into a caller's
 * JSON object under a "subId_<id>" key. start keeps a copy of the newest non-null location, makes
 * sure a background HandlerThread is running, and posts that kind's task to it with this module
 * and the PState array. collectCellInfo turns the cell list of a PState into PCellInfo entries in
 * a ResultBuffer, merging repeats, and in the probe test app also broadcasts the cells as JSON.
 * fillJsonResult first needs hasData to be true; after writing it sets lastUpdate back to -1. stop
 * ends the background thread and reset empties the per-subscription state.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.CellIdentity;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;

import com.bradania.android.sdk.Models.Passive.PCellInfo;
import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Public.EDebug;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * One class serves three module kinds chosen by moduleType: 0 for dominating networks, 1 for
 * neighbour visibility, and any other value for packet traffic and quality. getName, start and
 * fillJsonResult all branch on this same value.
 */
public final class NetworkModule implements Listener {
    /**
     * Keyed by subscription id. The value type must match moduleType, because fillJsonResult casts
     * it to DominatingNetworksResult, ResultBuffer or PacketTrafficResult. hasData also casts
     * every value to ModuleDataState, outside any try block.
     */
    public HashMap<Integer, Object> subIdStates;

    /**
     * Application context. Only the constructor's default branch sets it, so for moduleType 2 it
     * stays null; collectCellInfo casts it to Context for its probe-test-app checks and the
     * broadcast.
     */
    public Object context;

    /**
     * Copy of the newest non-null location passed to start. reset does not clear it, and hasData
     * returns false while it is null.
     */
    public Location lastLocation;

    /**
     * Within this class it is only ever set to -1: by the constructor, by reset, and after each
     * fillJsonResult that had data.
     */
    public volatile long lastUpdate;

    /**
     * Made by start when it is null or terminated, and quit and set to null by stop, so every task
     * of one module runs on a single thread in posting order.
     */
    public HandlerThread handlerThread;

    // 0: dominating networks, 1: neighbour visibility, otherwise packet traffic and quality
    public final int moduleType;

    /**
     * Sets moduleType to 0 and leaves every other field at its Java default: subIdStates, context
     * and handlerThread are null and lastUpdate is 0.
     */
    public NetworkModule() {
        moduleType = 0;
    }

    /**
     * Both branches create an empty subIdStates before calling reset, because reset calls clear on
     * that map. The branches differ only in whether the application context is stored.
     */
    public NetworkModule(Context context, int moduleType) {
        this.moduleType = moduleType;
        switch (moduleType) {
            case 2:
                lastLocation = null;
                lastUpdate = -1;
                subIdStates = new HashMap<>();
                context.getApplicationContext();
                reset();
                return;
            default:
                lastLocation = null;
                lastUpdate = -1;
                subIdStates = new HashMap<>();
                this.context = context.getApplicationContext();
                new Gson();
                reset();
                return;
        }
    }

    @Override
    public void reset() {
        // lastLocation and handlerThread are left untouched, so after a reset hasData can become
        // true again once some state is ready, without a new location.
        lastUpdate = -1;
        subIdStates.clear();
    }

    /**
     * Static. It uses the module only for its context. buf.cells is never cleared here, so cells
     * found in earlier calls stay and repeats are merged into them. buf.json is rebuilt on every
     * call.
     */
    public static void collectCellInfo(NetworkModule module, ResultBuffer buf, PState pState) {
        try {
            // Replaced before the null check, so an empty or null cell list still leaves buf.json
            // as a new empty object.
            buf.json = new JSONObject();
            List<CellInfo> cellInfoList = pState.tCellInfoList;
            if (cellInfoList != null && !cellInfoList.isEmpty()) {
                // Counts only the cells written to buf.json in probe test app mode, which gives
                // keys "0", "1", "2" and so on in list order.
                int i = 0;
                for (CellInfo cellInfo : cellInfoList) {
                    // One fresh record per CellInfo. Fields that the matching technology branch
                    // does not set keep the record's defaults, which applyCellFields and the skip
                    // test below treat as missing.
                    CellInfoRecord cellRec = new CellInfoRecord();
                    // getCellConnectionStatus exists from API 28. The Android constants 1 and 2
                    // are primary and secondary serving. On older devices both flags keep their
                    // defaults.
                    if (Build.VERSION.SDK_INT >= 28) {
                        cellRec.primaryServing = cellInfo.getCellConnectionStatus() == 1;
                        cellRec.secondaryServing = cellInfo.getCellConnectionStatus() == 2;
                    }

                    cellRec.registered = cellInfo.isRegistered();
                    // Identity values are copied as Android returns them. Android reports an
                    // unknown field as Integer.MAX_VALUE, and applyCellFields and the skip test
                    // check for that value.
                    if (cellInfo instanceof CellInfoGsm) {
                        CellIdentityGsm cellIdentity = ((CellInfoGsm) cellInfo).getCellIdentity();
                        cellRec.arfcn = cellIdentity.getArfcn();
                        cellRec.gsmBsic = Integer.valueOf(cellIdentity.getBsic());
                        CellSignalStrengthGsm gsm = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                        cellRec.lac = cellIdentity.getLac();
                        cellRec.mcc = cellIdentity.getMcc();
                        cellRec.mnc = cellIdentity.getMnc();
                        cellRec.technology = "Gsm";
                        cellRec.cid = cellIdentity.getCid();

                        // The dBm reading is used first. Only when the validator rejects it is the
                        // ASU level converted through fromAsu. If both give null, gsmRssi keeps
                        // its default and applyCellFields does not copy it.
                        if (GsmSignalRanges.validateDbm(gsm.getDbm()) != null) {
                            cellRec.gsmRssi = gsm.getDbm();
                        } else if (GsmSignalRanges.fromAsu(gsm.getAsuLevel()) != null) {
                            cellRec.gsmRssi = GsmSignalRanges.fromAsu(gsm.getAsuLevel());
                        }

                        // getBitErrorRate on CellSignalStrengthGsm exists from API 29, so older
                        // devices never set gsmBer.
                        if (Build.VERSION.SDK_INT >= 29) {
                            if (GsmSignalRanges.validateBer(gsm.getBitErrorRate()) != null) {
                                cellRec.gsmBer = gsm.getBitErrorRate();
                            }
                        }

                        if (GsmSignalRanges.validateLevel(gsm.getLevel()) != null) {
                            cellRec.gsmLevel = gsm.getLevel();
                        }

                        if (GsmSignalRanges.validateTimingAdvance(gsm.getTimingAdvance()) != null) {
                            cellRec.gsmTimingAdvance = gsm.getTimingAdvance();
                        }
                    } else if (cellInfo instanceof CellInfoLte) {
                        CellIdentityLte cellIdentity = ((CellInfoLte) cellInfo).getCellIdentity();
                        cellRec.arfcn = cellIdentity.getEarfcn();
                        CellSignalStrengthLte lte = ((CellInfoLte) cellInfo).getCellSignalStrength();
                        cellRec.tac = cellIdentity.getTac();
                        cellRec.mcc = cellIdentity.getMcc();
                        cellRec.mnc = cellIdentity.getMnc();
                        cellRec.technology = "Lte";
                        cellRec.cid = cellIdentity.getCi();
                        cellRec.ltePci = Integer.valueOf(cellIdentity.getPci());

                        // Same order as GSM: a valid RSRP wins, and otherwise the ASU level is
                        // converted.
                        if (LteSignalRanges.validateRsrp(lte.getRsrp()) != null) {
                            cellRec.lteRsrp = lte.getRsrp();
                        } else if (LteSignalRanges.fromAsu(lte.getAsuLevel()) != null) {
                            cellRec.lteRsrp = LteSignalRanges.fromAsu(lte.getAsuLevel());
                        }

                        if (LteSignalRanges.validateRsrq(lte.getRsrq()) != null) {
                            cellRec.lteRsrq = lte.getRsrq();
                        }

                        // The raw RSSNR is divided by 10 with integer division before it is both
                        // checked and stored. For example 125 becomes 12, and -15 becomes -1
                        // because Java truncates toward zero.
                        if (LteSignalRanges.validateRssnr(lte.getRssnr() / 10) != null) {
                            cellRec.lteRssnr = lte.getRssnr() / 10;
                        }

                        if (LteSignalRanges.validateCqi(lte.getCqi()) != null) {
                            cellRec.lteCqi = lte.getCqi();
                        }

                        // getRssi on CellSignalStrengthLte exists from API 29.
                        if (Build.VERSION.SDK_INT >= 29) {
                            if (LteSignalRanges.validateRssi(lte.getRssi()) != null) {
                                cellRec.lteRssi = lte.getRssi();
                            }
                        }

                        if (LteSignalRanges.validateLevel(lte.getLevel()) != null) {
                            cellRec.lteLevel = lte.getLevel();
                        }

                        if (LteSignalRanges.validateTimingAdvance(lte.getTimingAdvance()) != null) {
                            cellRec.lteTimingAdvance = lte.getTimingAdvance();
                        }

                    } else if (cellInfo instanceof CellInfoWcdma) {
                        // WCDMA fills the UARFCN, LAC, PSC and a single signal value. The dBm
                        // reading, with an ASU fallback, is stored as RSCP.
                        CellIdentityWcdma cellIdentity = ((CellInfoWcdma) cellInfo).getCellIdentity();
                        cellRec.arfcn = cellIdentity.getUarfcn();
                        CellSignalStrengthWcdma wcdma = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                        cellRec.lac = cellIdentity.getLac();
                        cellRec.mcc = cellIdentity.getMcc();
                        cellRec.mnc = cellIdentity.getMnc();
                        cellRec.technology = "Wcdma";
                        cellRec.cid = cellIdentity.getCid();
                        cellRec.wcdmaPsc = cellIdentity.getPsc();

                        if (WcdmaSignalRanges.validateDbm (wcdma.getDbm()) != null) {
                            cellRec.wcdmaRscp = wcdma.getDbm();
                        } else if (WcdmaSignalRanges.fromAsu(wcdma.getAsuLevel()) != null) {
                            cellRec.wcdmaRscp = WcdmaSignalRanges.fromAsu(wcdma.getAsuLevel());
                        }
                    } else if (cellInfo instanceof CellInfoCdma) {
                        // CDMA sets no arfcn, LAC or TAC, so those keep their defaults. The base
                        // station id becomes the cell id, and network and system ids are extra
                        // identifiers for the skip test.
                        CellIdentityCdma cellIdentity = ((CellInfoCdma) cellInfo).getCellIdentity();
                        cellRec.technology = "Cdma";
                        CellSignalStrengthCdma cdma = ((CellInfoCdma) cellInfo).getCellSignalStrength();
                        cellRec.cid = cellIdentity.getBasestationId();
                        cellRec.cdmaNetworkId = cellIdentity.getNetworkId();
                        cellRec.cdmaSystemId = cellIdentity.getSystemId();

                        // The first reading that passes the same dBm check wins: CDMA dBm first,
                        // then EVDO dBm, then the generic getDbm value.
                        if (CdmaSignalRanges.validateDbm(cdma.getCdmaDbm()) != null) {
                            cellRec.cdmaDbm = cdma.getCdmaDbm();
                        } else if (CdmaSignalRanges.validateDbm(cdma.getEvdoDbm()) != null) {
                            cellRec.cdmaDbm = cdma.getEvdoDbm();
                        } else if (CdmaSignalRanges.validateDbm(cdma.getDbm()) != null) {
                            cellRec.cdmaDbm = cdma.getDbm();
                        }

                        // ECIO uses the CDMA reading if it is valid and otherwise the EVDO
                        // reading. EVDO SNR has no fallback.
                        if (CdmaSignalRanges.validateEcio(cdma.getCdmaEcio()) != null) {
                            cellRec.cdmaEcio = cdma.getCdmaEcio();
                        } else if (CdmaSignalRanges.validateEcio(cdma.getEvdoEcio()) != null) {
                            cellRec.cdmaEcio = cdma.getEvdoEcio();
                        }

                        if (CdmaSignalRanges.validateSnr(cdma.getEvdoSnr()) != null) {
                            cellRec.evdoSnr = cdma.getEvdoSnr();
                        }

                        if (CdmaSignalRanges.validateLevel(cdma.getLevel()) != null) {
                            cellRec.cdmaLevel = cdma.getLevel();
                        }
                    } else if (Build.VERSION.SDK_INT >= 29) {
                        if (cellInfo instanceof CellInfoNr) {
                            CellIdentity identity = ((CellInfoNr) cellInfo).getCellIdentity();

                            // CellInfoNr.getCellIdentity is declared to return the general
                            // CellIdentity type, so the code checks for CellIdentityNr before
                            // casting. MCC and MNC are taken as strings here and are stored in the
                            // string fields.
                            if (identity instanceof CellIdentityNr) {
                                cellRec.arfcn = ((CellIdentityNr) identity).getNrarfcn();
                                cellRec.tac = ((CellIdentityNr) identity).getTac();
                                cellRec.mccString = ((CellIdentityNr) identity).getMccString();
                                cellRec.mncString = ((CellIdentityNr) identity).getMncString();
                                cellRec.technology = "Nr";
                                CellSignalStrengthNr nr = (CellSignalStrengthNr) ((CellInfoNr) cellInfo).getCellSignalStrength();
                                cellRec.cid = ((CellIdentityNr) identity).getNci();
                                cellRec.nrPci = ((CellIdentityNr) identity).getPci();

                                // Each NR value is stored only if its own validator accepts it, so
                                // one bad reading does not affect the others.
                                if (NrSignalRanges.validateSsSinr(nr.getSsSinr()) != null) {
                                    cellRec.nrSsSinr = nr.getSsSinr();
                                }

                                if (NrSignalRanges.validateSsRsrq(nr.getSsRsrq()) != null) {
                                    cellRec.nrSsRsrq = nr.getSsRsrq();
                                }

                                // SS-RSRP falls back to getDbm. The same validateRsrp range is
                                // also used for CSI-RSRP below, which has no fallback.
                                if (NrSignalRanges.validateRsrp(nr.getSsRsrp()) != null) {
                                    cellRec.nrSsRsrp = nr.getSsRsrp();
                                } else if (NrSignalRanges.validateRsrp(nr.getDbm()) != null) {
                                    cellRec.nrSsRsrp = nr.getDbm();
                                }

                                if (NrSignalRanges.validateCsiSinr(nr.getCsiSinr()) != null) {
                                    cellRec.nrCsiSinr = nr.getCsiSinr();
                                }

                                if (NrSignalRanges.validateCsiRsrq(nr.getCsiRsrq()) != null) {
                                    cellRec.nrCsiRsrq = nr.getCsiRsrq();
                                }

                                if (NrSignalRanges.validateRsrp(nr.getCsiRsrp()) != null) {
                                    cellRec.nrCsiRsrp = nr.getCsiRsrp();
                                }

                                // NR level is checked inline against 0 to 4 instead of through a
                                // validator class. For example 4 is kept, while 5 or -1 leave
                                // nrLevel null.
                                int level = nr.getLevel();
                                if ((level >= 0 && level <= 4 ? Integer.valueOf(level) : null) != null) {
                                    cellRec.nrLevel = nr.getLevel();
                                }
                            }
                        } else if (cellInfo instanceof CellInfoTdscdma) {
                            // TD-SCDMA follows the NR pattern for MCC and MNC strings. The CPID is
                            // its extra identifier, and RSCP falls back to the generic dBm value.
                            CellIdentityTdscdma cellIdentity = ((CellInfoTdscdma) cellInfo).getCellIdentity();
                            cellRec.arfcn = cellIdentity.getUarfcn();
                            CellSignalStrengthTdscdma tdscdma = ((CellInfoTdscdma) cellInfo).getCellSignalStrength();
                            cellRec.lac = cellIdentity.getLac();
                            cellRec.mccString = cellIdentity.getMccString();
                            cellRec.mncString = cellIdentity.getMncString();
                            cellRec.technology = "Tdscdma";
                            cellRec.cid = cellIdentity.getCid();
                            cellRec.tdscdmaCpid = Integer.valueOf(cellIdentity.getCpid());

                            if (TdscdmaSignalRanges.validateRscp(tdscdma.getRscp()) != null) {
                                cellRec.tdscdmaRscp = tdscdma.getRscp();
                            } else if (TdscdmaSignalRanges.validateRscp(tdscdma.getDbm()) != null) {
                                cellRec.tdscdmaRscp = tdscdma.getDbm();
                            }

                            if (TdscdmaSignalRanges.validateLevel(tdscdma.getLevel()) != null) {
                                cellRec.tdscdmaLevel = tdscdma.getLevel();
                            }
                        }
                    }

                    //No CID and no other identifier, there is no point to process such cell
                    if (cellRec.cid == Integer.MAX_VALUE && (cellRec.tdscdmaCpid == null || cellRec.tdscdmaCpid == Integer.MAX_VALUE) && (cellRec.nrPci == null || cellRec.nrPci == Integer.MAX_VALUE)
                            && (cellRec.gsmBsic == null || cellRec.gsmBsic == Integer.MAX_VALUE) && (cellRec.cdmaNetworkId == null || cellRec.cdmaNetworkId == Integer.MAX_VALUE) && (cellRec.cdmaSystemId == null || cellRec.cdmaSystemId == Integer.MAX_VALUE)
                            && (cellRec.ltePci == null || cellRec.ltePci == Integer.MAX_VALUE) && (cellRec.wcdmaPsc == null || cellRec.wcdmaPsc == Integer.MAX_VALUE)) {
                        //nothing to merge
                    } else {
                        //No cell ID or technology, there is no point to process such cell
                        if (cellRec.cid != -1 && !cellRec.technology.isEmpty()) {
                            // Reached only when at least one identifier is known, cid is not -1
                            // and technology is not empty. The constructor gets cid, technology
                            // and arfcn. For example, an LTE cell with CI 1234 and EARFCN 6300
                            // starts as (1234, "Lte", 6300).
                            PCellInfo newCellInfo = new PCellInfo(cellRec.cid, cellRec.technology, cellRec.arfcn);
                            // Applying the fields also sets the new entry's visibility count to 1,
                            // which fits a first sighting.
                            applyCellFields(cellRec, newCellInfo);

                            // Linear search of the cells already held. The first entry that
                            // isEqual matches is used, so each cell costs time in proportion to
                            // the buffer size.
                            PCellInfo repeatCellInfo = null;
                            for (PCellInfo cInfo : buf.cells) {
                                if (cInfo.isEqual(newCellInfo)) {
                                    repeatCellInfo = cInfo;
                                    break;
                                }
                            }

                            // A new cell is appended. For a repeat, the fields are applied to the
                            // stored entry, which raises its visibility and serving counters again
                            // and passes in the newer readings.
                            if (repeatCellInfo == null)
                                buf.cells.add(newCellInfo);
                            else
                                applyCellFields(cellRec, repeatCellInfo);

                        }
                    }


                    // Runs for every record, including those the filters above dropped. It builds
                    // a separate PCellInfo that has nothing to do with buf.cells, so the JSON
                    // lists this call's raw cells in order.
                    if (CommonUtils.isProbeTestApp((Context) module.context)) {
                        PCellInfo newCellInfo = new PCellInfo(cellRec.cid, cellRec.technology, cellRec.arfcn);
                        applyCellFields(cellRec, newCellInfo);
                        buf.json.put(String.valueOf(i), newCellInfo.getJsonObject());
                        i++;
                    }
                }

                // Sent once per call after the loop, and only when the list was not empty. The
                // bundle carries state "NVM", the JSON text and the subscription id.
                if (CommonUtils.isProbeTestApp((Context) module.context)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("state", "NVM");
                    bundle.putString("data", buf.json.toString());
                    bundle.putInt("subId", pState.subscriptionId);
                    CommonUtils.sendStateBroadcast(((Context) module.context).getApplicationContext(), bundle);
                }
                return;
            } else {
                // A null list and an empty list both end here. buf.cells is left as it was, and
                // nothing is broadcast.
                EDebug.l("@ NeighborVisibilityModule:: cellInfoList.isEmpty()");
                return;
            }
        } catch (Throwable t) {
            // Any Throwable ends the loop and is only logged. Cells merged before the failure stay
            // in buf.cells, and the broadcast is skipped.
            EDebug.l(t);
        }
    }

    /**
     * Copies every field of the record that holds a value into the entry. Primitive int fields
     * count as missing when they equal Integer.MAX_VALUE, and boxed fields count as missing when
     * they are null. Calling it twice for the same cell adds to the counters twice.
     */
    public static void applyCellFields(CellInfoRecord src, PCellInfo dst) {
        // Always runs first, so the visibility count is the number of times this method has been
        // applied to the entry.
        dst.incrementVis();
        if (src.lac != Integer.MAX_VALUE)
            dst.setLAC(src.lac);

        if (src.mcc != Integer.MAX_VALUE)
            dst.setMCC(src.mcc);

        if (src.mnc != Integer.MAX_VALUE)
            dst.setMNC(src.mnc);

        if (src.tac != Integer.MAX_VALUE)
            dst.setTAC(src.tac);

        if (src.nrPci != null)
            dst.setNrPci(src.nrPci);

        if (src.mccString != null)
            dst.setMCCStr(src.mccString);

        if (src.mncString != null)
            dst.setMNCStr(src.mncString);

        // The serving and registered flags each increase their own counter. One sighting can
        // therefore count as primary serving and as connected at the same time.
        if (src.primaryServing)
            dst.incrementPrimaryServingConn();

        if (src.secondaryServing)
            dst.incrementSecondaryServingConn();

        if (src.registered)
            dst.incrementConnected();

        // gsmRssi is a primitive int, so Integer.MAX_VALUE marks it as unset instead of null.
        if (src.gsmRssi != Integer.MAX_VALUE)
            dst.putGsmRssi(src.gsmRssi);

        // Measurements go through put* methods and identifiers through set* methods. How repeated
        // puts are kept is up to PCellInfo.
        if (src.nrSsRsrp != null)
            dst.putNrSsRsrp(src.nrSsRsrp);

        if (src.nrCsiRsrp != null)
            dst.putNrCsiRsrp(src.nrCsiRsrp);

        if (src.tdscdmaRscp != null)
            dst.putTdscdmaRsrp(src.tdscdmaRscp);

        if (src.tdscdmaLevel != null)
            dst.putTdscdmaLevel(src.tdscdmaLevel);

        if (src.gsmBer != null)
            dst.putGsmBer(src.gsmBer);

        if (src.gsmLevel != null)
            dst.putGsmLevel(src.gsmLevel);

        if (src.gsmTimingAdvance != null)
            dst.putGsmTimingAdvance(src.gsmTimingAdvance);

        if (src.cdmaDbm != null)
            dst.putCdmaDbm(src.cdmaDbm);

        if (src.cdmaEcio != null)
            dst.putCdmaEcio(src.cdmaEcio);

        if (src.evdoSnr != null)
            dst.putEvdoSnr(src.evdoSnr);

        if (src.cdmaLevel != null)
            dst.putCdmaLevel(src.cdmaLevel);

        if (src.lteRsrp != null)
            dst.putLteRsrp(src.lteRsrp);

        if (src.lteRsrq != null)
            dst.putLteRsrq(src.lteRsrq);

        if (src.lteRssnr != null)
            dst.putLteRssnr(src.lteRssnr);

        if (src.lteCqi != null)
            dst.putLteCqi(src.lteCqi);

        if (src.lteRssi != null)
            dst.putLteRssi(src.lteRssi);

        if (src.lteLevel != null)
            dst.putLteLevel(src.lteLevel);

        if (src.lteTimingAdvance != null)
            dst.putLteTimingAdvance(src.lteTimingAdvance);

        if (src.wcdmaRscp != null)
            dst.putWcdmaRscp(src.wcdmaRscp);

        if (src.nrSsSinr != null)
            dst.putNrSsSinr(src.nrSsSinr);

        if (src.nrSsRsrq != null)
            dst.putNrSsRsrq(src.nrSsRsrq);

        if (src.nrCsiSinr != null)
            dst.putNrCsiSinr(src.nrCsiSinr);

        if (src.nrCsiRsrq != null)
            dst.putNrCsiRsrq(src.nrCsiRsrq);

        if (src.nrLevel != null)
            dst.putNrLevel(src.nrLevel);


        // Technology-specific identifiers are copied last, after all measurements.
        if (src.gsmBsic != null)
            dst.setGSMBsic(src.gsmBsic);

        if (src.ltePci != null)
            dst.setLTEPci(src.ltePci);

        if (src.cdmaNetworkId != null)
            dst.setCdmaNetworkId(src.cdmaNetworkId);

        if (src.cdmaSystemId != null)
            dst.setCdmaSystemId(src.cdmaSystemId);

        if (src.wcdmaPsc != null)
            dst.setWcdmaPsc(src.wcdmaPsc);

        if (src.tdscdmaCpid != null)
            dst.setTdscdmaCpid(src.tdscdmaCpid);

    }

    @Override
    public boolean hasData() {
        boolean res = false;
        for (Iterator<Integer> iterator = this.subIdStates.keySet().iterator(); iterator.hasNext(); ) {
            ModuleDataState moduleDataState = (ModuleDataState) this.subIdStates.get(Integer.valueOf(((Integer) iterator.next()).intValue()));
            if (moduleDataState == null || !moduleDataState.isReady()) continue;
            res = true;
            if (res && this.lastLocation == null) res = false;
            if (res) break;
        }
        return res;

    }

    @Override
    public String getName() {
        switch (moduleType) {
            case 0:
                return "DominatingNetworks";
            case 1:
                return "NeighborVisibility";
            default:
                return "PacketTrafficAndQuality";
        }
    }

    @Override
    public void start(Location location, PState... pState) {
        switch (moduleType) {
            case 0:
                // The varargs array is null only when a caller passes null explicitly. A call with
                // no PState gives an empty array, which still posts a task.
                if (pState == null) {
                    EDebug.l("@ DominatingNetworksModule::start(): pState == null");
                } else {
                    // A thread is created on the first start, after stop has set the field to
                    // null, or after the old thread has ended. Otherwise the running thread is
                    // reused.
                    if (this.handlerThread == null || this.handlerThread.getState() == Thread.State.TERMINATED) {
                        this.handlerThread = (new HandlerThread("DominatingNetworks"));
                        this.handlerThread.start();
                    }

                    // The location is copied so later changes by the caller do not affect the
                    // stored fix. A null location keeps the previous lastLocation, which
                    // hasData depends on.
                    if (location != null) {
                        this.lastLocation = new Location(location);
                    }

                    // HandlerThread.getLooper waits until the started thread has its looper ready,
                    // so the new Handler is bound to that thread.
                    Handler handler = new Handler(this.handlerThread.getLooper());
                    // Other kinds post PassiveModuleTask, but this kind posts a ModuleRunnable
                    // with its own numeric argument.
                    handler.post(new ModuleRunnable(28, this, pState));
                }
                return;
            case 1:
                if (pState == null) {
                    EDebug.l("@ NeighborVisibilityModule::start(): pState == null");
                } else {
                    if (this.handlerThread == null || this.handlerThread.getState() == Thread.State.TERMINATED) {
                        this.handlerThread = (new HandlerThread("NeighborVisibility"));
                        this.handlerThread.start();
                    }

                    // Copied for the same reason as in the dominating-networks branch.
                    if (location != null) {
                        this.lastLocation = new Location(location);
                    }

                    Handler handler = new Handler(this.handlerThread.getLooper());
                    // The task gets this module, the false flag, the PState array and 5. The
                    // packet-traffic branch differs only in passing 6.
                    handler.post(new PassiveModuleTask(this, false, pState, 5));
                }
                return;
            default:
                if (pState == null) {
                    EDebug.l("@ PacketTrafficAndQualityModule::start(): pState == null");
                } else {
                    if (this.handlerThread == null || this.handlerThread.getState() == Thread.State.TERMINATED) {
                        this.handlerThread = (new HandlerThread("PacketTrafficAndQuality"));
                        this.handlerThread.start();
                    }

                    if (location != null) {
                        this.lastLocation = new Location(location);
                    }

                    Handler handler = new Handler(this.handlerThread.getLooper());
                    handler.post(new PassiveModuleTask(this, false, pState, 6));
                }
                return;
        }
    }

    @Override
    public void stop() {
        // quit() ends the looper without running messages still queued. The thread is released,
        // so the next start makes a new one.
        if (this.handlerThread != null) {
            this.handlerThread.quit();
            this.handlerThread = null;
        }
    }

    @Override
    public void fillJsonResult(JSONObject json) {
        switch (moduleType) {
            case 0:
                EDebug.l("DominatingNetworksModule::getJsonResult()");
                if (!hasData()) {
                    EDebug.l("DominatingNetworksModule::getJsonResult: INVALID result");
                } else {
                    long currentTime = System.currentTimeMillis();
                    try {
                        JSONObject result = null;

                        // Entries with a null value are skipped. A value of the wrong type causes
                        // a ClassCastException, which ends the loop with earlier subscriptions
                        // already written.
                        for (Integer subId : this.subIdStates.keySet()) {
                            DominatingNetworksResult networks = (DominatingNetworksResult) this.subIdStates.get(subId);
                            if (networks == null)
                                continue;

                            // Reusing an existing object means keys written earlier by other code
                            // survive, and only the keys written here are replaced.
                            if(!json.has("subId_" + subId)) json.put("subId_" + subId, new JSONObject());
                            result = (JSONObject) json.get("subId_" + subId);

                            // A zero counter is left out instead of being written as 0, so a
                            // missing key in the output means zero.
                            if (networks.gsmIdle != 0)
                                result.put("access_netw_gsm_idle", networks.gsmIdle);

                            if (networks.gsmVoice != 0)
                                result.put("access_netw_gsm_voice", networks.gsmVoice);

                            if (networks.gsmData != 0)
                                result.put("access_netw_gsm_data", networks.gsmData);

                            if (networks.threeGIdle != 0)
                                result.put("access_netw_3g_idle", networks.threeGIdle);

                            if (networks.threeGVoice != 0)
                                result.put("access_netw_3g_voice", networks.threeGVoice);

                            if (networks.threeGData != 0)
                                result.put("access_netw_3g_data", networks.threeGData);

                            if (networks.lteIdle != 0)
                                result.put("access_netw_lte_idle", networks.lteIdle);

                            if (networks.lteVoice != 0)
                                result.put("access_netw_lte_voice", networks.lteVoice);

                            if (networks.lteData != 0)
                                result.put("access_netw_lte_data", networks.lteData);

                            if (networks.wifiIdle != 0)
                                result.put("access_netw_wifi_idle", networks.wifiIdle);

                            if (networks.wifiData != 0)
                                result.put("access_netw_wifi_data", networks.wifiData);

                            if (networks.nrIdle != 0)
                                result.put("access_netw_5g_idle", networks.nrIdle);

                            if (networks.nrVoice != 0)
                                result.put("access_netw_5g_voice", networks.nrVoice);

                            if (networks.nrData != 0)
                                result.put("access_netw_5g_data", networks.nrData);

                            if (networks.lteVoiceAndData != 0)
                                result.put("access_netw_lte_voice_and_data", networks.lteVoiceAndData);

                            if (networks.hspapVoiceAndData != 0)
                                result.put("access_netw_hspap_voice_and_data", networks.hspapVoiceAndData);

                            if (networks.hspaVoiceAndData != 0)
                                result.put("access_netw_hspa_voice_and_data", networks.hspaVoiceAndData);

                            if (networks.nrVoiceAndData != 0)
                                result.put("access_netw_5g_voice_and_data", networks.nrVoiceAndData);

                            if (networks.threeGVoiceAndData != 0)
                                result.put("access_netw_3g_voice_and_data", networks.threeGVoiceAndData);

                            if (networks.gsmVoiceAndData != 0)
                                result.put("access_netw_gsm_voice_and_data", networks.gsmVoiceAndData);
                        }
                    } catch (Exception e) {
                        EDebug.l(e);
                    }
                    // Runs after the try block, so lastUpdate is reset even when writing failed
                    // partway.
                    lastUpdate = -1;
                }
                return;
            case 1:
                if (!hasData()) {
                    EDebug.l("NeighborVisibilityModule::getJsonResult: INVALID result");
                } else {
                    long currentTime = System.currentTimeMillis();
                    try {
                        JSONObject result = null;

                        // Each entry must be a ResultBuffer. Its cells, merged by collectCellInfo,
                        // are split into two groups.
                        for (Integer subId : this.subIdStates.keySet()) {
                            ResultBuffer rbuf = (ResultBuffer) this.subIdStates.get(subId);
                            if (rbuf == null)
                                continue;

                            if(!json.has("subId_" + subId)) json.put("subId_" + subId, new JSONObject());
                            result = (JSONObject) json.get("subId_" + subId);

                            JSONObject cellList = new JSONObject();
                            JSONObject servers = new JSONObject();
                            JSONObject neighbours = new JSONObject();

                            // One index runs across both groups, so keys keep each cell's place in
                            // the buffer. For example, cells A (connected), B and C (connected)
                            // give Servers {0:A, 2:C} and Neighbours {1:B}.
                            int i = 0;
                            for (PCellInfo cellInfo : rbuf.cells) {
                                // A cell counts as a server if it was reported as registered at
                                // least once, since that is what raises getConnected in
                                // applyCellFields.
                                if (cellInfo.getConnected() > 0) {
                                    servers.put(String.valueOf(i), cellInfo.getJsonObject());
                                } else {
                                    neighbours.put(String.valueOf(i), cellInfo.getJsonObject());
                                }
                                i++;
                            }

                            // Empty groups are left out, and CellList itself is written only if at
                            // least one group has cells.
                            if (servers.length() > 0)
                                cellList.put("Servers", servers);

                            if (neighbours.length() > 0)
                                cellList.put("Neighbours", neighbours);

                            if (cellList.length() > 0)
                                result.put("CellList", cellList);
                        }
                    } catch (Exception e) {
                        EDebug.l(e);
                    }
                    lastUpdate = -1;
                }
                return;
            default:
                if (!hasData()) {
                    EDebug.l("PacketTrafficAndQualityModule::getJsonResult: INVALID result");
                } else {
                    long currentTime = System.currentTimeMillis();
                    try {
                        JSONObject result = null;

                        // Each entry must be a PacketTrafficResult. The same skip and zero rules
                        // as the dominating-networks branch apply.
                        for (Integer subId : this.subIdStates.keySet()) {
                            PacketTrafficResult traffic = (PacketTrafficResult) this.subIdStates.get(subId);
                            if (traffic == null)
                                continue;

                            if(!json.has("subId_" + subId)) json.put("subId_" + subId, new JSONObject());
                            result = (JSONObject) json.get("subId_" + subId);

                            // The DL and UL counters come first, then the PS state counters. Each
                            // one gets its own key and is written only when it is non-zero.
                            if (traffic.dlMipExcellent != 0)
                                result.put("DL_MIP_Excel", traffic.dlMipExcellent);

                            if (traffic.dlMipGood != 0)
                                result.put("DL_MIP_Good", traffic.dlMipGood);

                            if (traffic.dlMipModerate != 0)
                                result.put("DL_MIP_Mod", traffic.dlMipModerate);

                            if (traffic.dlMipPoor != 0)
                                result.put("DL_MIP_Poor", traffic.dlMipPoor);

                            if (traffic.ulMipExcellent != 0)
                                result.put("UL_MIP_Excel", traffic.ulMipExcellent);

                            if (traffic.ulMipGood != 0)
                                result.put("UL_MIP_Good", traffic.ulMipGood);

                            if (traffic.ulMipModerate != 0)
                                result.put("UL_MIP_Mod", traffic.ulMipModerate);

                            if (traffic.ulMipPoor != 0)
                                result.put("UL_MIP_Poor", traffic.ulMipPoor);

                            if (traffic.psConnected != 0)
                                result.put("PS_Connected", traffic.psConnected);

                            if (traffic.psConnecting != 0)
                                result.put("PS_Connecting", traffic.psConnecting);

                            if (traffic.psDisconnected != 0)
                                result.put("PS_Disconnected", traffic.psDisconnected);

                            if (traffic.psSuspended != 0)
                                result.put("PS_Suspended", traffic.psSuspended);

                            if (traffic.psUnknown != 0)
                                result.put("PS_Unknown", traffic.psUnknown);
                        }
                    } catch (Exception e) {
                        EDebug.l(e);
                    }
                    // Like the other branches, lastUpdate goes back to -1 even if an exception
                    // stopped the loop.
                    lastUpdate = -1;
                }
                return;
        }
    }
}
