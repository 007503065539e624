/*
 * Estimates whether the device is indoors, semi-outdoors or outdoors by scoring GPS satellite
 * signal quality, the registered cell's signal trend, light level, speed and the variance of a
 * sensor reading. start() clears the static sample list, registers the sensor listener for
 * whichever light, proximity and magnetic sensors exist, and, when the GPS provider is enabled and
 * fine location is granted, posts an OutdoorDetectionTask to the main executor. Each
 * processGpsStatus call rolls its histories forward, builds three scores, stores the winner in the
 * static position and appends its mapped value to the static samples list. putPositionInfo later
 * writes that result into a JSON object, or falls back to speed, address and Wi-Fi heuristics
 * while position gives no estimate. stop() unregisters the listeners and callbacks.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class OutdoorDetectionService {
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static OutdoorDetectionService instance;
    
    /**
     * Ten latest dBm readings of the registered cell, oldest at index 0; a change of cell id
     * zeroes every slot but the newest.
     */
    public final float[] cellSignalHistory;
    
    /**
     * Twenty differences snrHistory[i] - snrHistory[i + 9]; a positive value means the average SNR
     * fell over nine samples.
     */
    public final float[] snrDiffs;
    
    /**
     * Thirty latest average SNR values, oldest at index 0; processGpsStatus indexes 29 and 9
     * directly, so the array sizes and loop bounds must change together.
     */
    public final float[] snrHistory;

    public final SensorManager sensorManager;

    public final TelephonyManager telephonyManager;

    public final Calendar calendar;

    /**
     * Pushed into sensorHistory on every processGpsStatus call.
     */
    public float sensorValue;

    /**
     * Counts processGpsStatus calls; reaching 30 ends the warm-up.
     */
    public int sampleCount;

    /**
     * Stays true until snrHistory holds 30 real samples; until then maxSnrDiff stays 0 and never
     * counts towards indoor.
     */
    public boolean warmingUp;

    public final float[] sensorHistory;

    /**
     * One getPositionValue result per processGpsStatus call, shared by all instances; only start()
     * clears it.
     */
    public static final ArrayList<Integer> samples = new ArrayList<>();

    /**
     * SNR thresholds are compared against the average SNR; the constructor sets 23, 18 and 15.
     */
    public float snrHighThreshold;

    public float cellDbm;

    public LocationManager locationManager;

    public final Context context;

    /**
     * The three scores only live within one processGpsStatus call and are reset to zero at its
     * end.
     */
    public float indoorScore;

    public Boolean hasLightSensor;

    public Boolean hasProximitySensor;

    /**
     * Satellite thresholds are half values so integer counts compare without ambiguity, e.g.
     * satCount > 3.5 means at least 4 satellites.
     */
    public float satelliteMinThreshold;

    public float snrMidThreshold;

    public int lastCellId;

    public int cellId;

    /**
     * Largest nine-sample SNR drop; above 6.5 it counts towards indoor.
     */
    public float maxSnrDiff;

    public float snrLowThreshold;

    public float semiOutdoorScore;

    public float outdoorScore;

    /**
     * Above 3.0 the scoring uses the first branch of processGpsStatus, otherwise the independent
     * slow checks.
     */
    public float speed;

    public final SensorListener sensorListener;

    public final GpsStatusListener gpsStatusListener;

    public final GnssStatusCallback gnssStatusCallback;

    public final EmptyLocationListener locationListener;

    /**
     * Compared against 3000 for outdoor and 1500 for indoor during daytime hours.
     */
    public float lightLevel;

    public Boolean hasMagneticSensor;

    public float satelliteMidThreshold;

    public float satelliteLowThreshold;

    /**
     * Static result code: 3 outdoor, 2 semi, 1 indoor, 0 undecided.
     */
    public static Integer position = 0;

    public OutdoorDetectionService(Context context) {
        snrHighThreshold = 0.0F;
        snrMidThreshold = 0.0F;
        snrLowThreshold = 0.0F;
        satelliteMinThreshold = 0.0F;
        satelliteMidThreshold = 0.0F;
        satelliteLowThreshold = 0.0F;
        indoorScore = 0.0F;
        semiOutdoorScore = 0.0F;
        outdoorScore = 0.0F;
        hasProximitySensor = false;
        calendar = Calendar.getInstance();
        hasLightSensor = false;
        hasMagneticSensor = false;
        sampleCount = 0;
        snrHistory = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        snrDiffs = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        maxSnrDiff = 0.0F;
        lastCellId = 0;
        cellSignalHistory = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        cellDbm = 0.0F;
        cellId = 0;
        sensorHistory = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        warmingUp = true;
        sensorListener = new SensorListener(this);
        gpsStatusListener = new GpsStatusListener(this);
        gnssStatusCallback = new GnssStatusCallback(this);
        locationListener = new EmptyLocationListener();
        this.context = context;
        // The threshold defaults; the zeros assigned above are overwritten here.
        snrHighThreshold = 23.0F;
        snrMidThreshold = 18.0F;
        snrLowThreshold = 15.0F;
        satelliteMinThreshold = 4.5F;
        satelliteMidThreshold = 3.5F;
        satelliteLowThreshold = 1.5F;

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Double-checked creation: only the context passed on the first call is kept, later contexts
     * are ignored.
     */
    public static OutdoorDetectionService getInstance(Context context) {
        if (instance == null) {
            synchronized (OutdoorDetectionService.class) {
                if (instance == null) {
                    instance = new OutdoorDetectionService(context);
                }
            }
        }
        return instance;
    }

    /**
     * The tests are tried in order and the first match wins. Any exception, such as an empty
     * geocoder result or a failed lookup, is swallowed and leaves the object without autoPosition
     * keys. The same happens when fewer than five access points are visible and no earlier test
     * matched.
     */
    public static void putPositionInfo(Context context, Location location, JSONObject object) throws JSONException {
        int positionValue = getPositionValue();
        // Negative means position holds 0 or any other code outside 1 to 3.
        if (positionValue < 0) {
            // No GPS-based estimate yet: fall back to speed, address, Wi-Fi and accuracy heuristics
            if (location != null && location.getSpeed() > 2.0F) {
                object.put("autoPosition", "outdoor");
                object.put("autoPositionSource", "Speed");
                return;
            }
            try {
                // Geocoder.getFromLocation is synchronous and blocks until the lookup returns.
                List<Address> addresses = new Geocoder(context, Locale.ENGLISH).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                String postalCode = addresses.get(0).getPostalCode();
                String addressLine = addresses.get(0).getAddressLine(0);
                if (postalCode != null) {
                    // Removing the postal code leaves house numbers as the only digits, e.g. "Main
                    // Street, 10115 Berlin" with postal code 10115 becomes digit-free and counts
                    // as outdoor.
                    addressLine = addressLine.replace(postalCode, "");
                }

                // Any remaining digit, such as a house number, moves on to the network and
                // accuracy checks.
                if (!Pattern.compile("\\d").matcher(addressLine).find()) {
                    object.put("autoPosition", "outdoor");
                    object.put("autoPositionSource", "Address");
                } else if (CommonUtils.isWifiConnected(context)) {
                    object.put("autoPosition", "indoor");
                    object.put("autoPositionSource", "Wifi");
                } else if (location.getAccuracy() < 20.0F) {
                    object.put("autoPosition", "outdoor");
                    object.put("autoPositionSource", "Location");
                } else if (CommonUtils.isWifiConnected(context)) {
                    object.put("autoPosition", "indoor");
                    object.put("autoPositionSource", "Wifi");
                } else {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    List<ScanResult> results = wifiManager.getScanResults();
                    // Five or more visible access points count as indoor; fewer leaves the object
                    // unchanged.
                    if (results.size() >= 5) {
                        object.put("autoPosition", "indoor");
                        object.put("autoPositionSource", "Wifi");
                    }
                }
            } catch (Exception ignored) {
            }
        } else {
            object.put("autoPositionSource", "GPS");
            String value;
            // Reads position again and maps it by the same codes that getPositionValue uses.
            int positionNumber = position;
            if (positionNumber == 1) {
                value = "indoor";
            } else if (positionNumber == 2) {
                value = "semi";
            } else if (positionNumber == 3) {
                value = "outdoor";
            } else {
                value = "unknown";
            }

            object.put("autoPosition", value);

            // Samples are joined with a trailing separator, e.g. [100, 50] gives "100|50|", and an
            // empty list gives an empty string.
            String samplesString = "";

            for (Integer sample : samples) {
                samplesString += sample + "|";
            }

            object.put("autoPositionSamples", samplesString);
        }
    }

    /**
     * Processes one GPS status snapshot: averages satellite SNR, updates the SNR, cell and sensor
     * histories, then adds points to the three scores and picks the highest. The static position
     * and samples are written by each call, so every instance shares the result.
     */
    public static void processGpsStatus(OutdoorDetectionService indoorOutdoor, GpsStatus status) {

        float[] snrDiffs = indoorOutdoor.snrDiffs;
        float[] snrHistory = indoorOutdoor.snrHistory;
        float[] cellSignalHistory = indoorOutdoor.cellSignalHistory;

        int maxSatellites = status.getMaxSatellites();
        Iterator<GpsSatellite> satellites = status.getSatellites().iterator();
        float snrSum = 0.0F;
        int satCount = 0;
        float avgSnr;

        // Iteration also stops once satCount exceeds the reported maximum satellite count.
        while (satellites.hasNext() && satCount <= maxSatellites) {
            GpsSatellite satellite = satellites.next();
            int prn = satellite.getPrn();
            float snr = satellite.getSnr();
            // Only satellites with a positive SNR and a PRN below 33 are counted; GPS satellites
            // use PRNs 1 to 32.
            if (snr > 0.0D && prn < 33) {
                ++satCount;
                snrSum += snr;
            }
        }

        // E.g. three counted satellites with SNR 30, 20 and 25 give 75 / 3 = 25.
        avgSnr = snrSum / satCount;

        int i;
        // Shifts the window left, dropping the oldest average to make room at index 29.
        for (i = 0; i < 29; ++i) {
            snrHistory[i] = snrHistory[i + 1];
        }

        snrHistory[29] = avgSnr;
        ++indoorOutdoor.sampleCount;
        // The equality test flips warm-up only once, on the 30th call.
        if (indoorOutdoor.sampleCount == 30) {
            indoorOutdoor.warmingUp = false;
        }

        if (!indoorOutdoor.warmingUp) {
            // E.g. snrHistory[0] = 25 and snrHistory[9] = 17 give a drop of 8, above the 6.5
            // indoor limit.
            for (i = 0; i < 20; ++i) {
                snrDiffs[i] = snrHistory[i] - snrHistory[i + 9];
            }

            float maxDiff = snrDiffs[0];

            for (i = 1; i < snrDiffs.length; ++i) {
                float diff = snrDiffs[i];
                if (diff > maxDiff) {
                    maxDiff = diff;
                }
            }

            indoorOutdoor.maxSnrDiff = maxDiff;
        }

        try {
            // Each registered entry overwrites cellId and cellDbm in list order; an unlisted cell
            // type keeps the previous values but still runs the history update. Exceptions leave
            // the earlier cell state as it was.
            List<CellInfo> cellInfos = indoorOutdoor.telephonyManager.getAllCellInfo();
            if (!cellInfos.isEmpty()) {
                for (i = 0; i < cellInfos.size(); ++i) {
                    if (cellInfos.get(i).isRegistered()) {
                        if (cellInfos.get(i) instanceof CellInfoWcdma) {
                            CellInfoWcdma wcdma = (CellInfoWcdma) cellInfos.get(i);
                            CellSignalStrengthWcdma wcdmaStrength = wcdma.getCellSignalStrength();
                            indoorOutdoor.cellId = wcdma.getCellIdentity().getCid();
                            indoorOutdoor.cellDbm = wcdmaStrength.getDbm();
                        } else if (cellInfos.get(i) instanceof CellInfoGsm) {
                            CellInfoGsm gsm = (CellInfoGsm) cellInfos.get(i);
                            CellSignalStrengthGsm gsmStrength = gsm.getCellSignalStrength();
                            indoorOutdoor.cellId = gsm.getCellIdentity().getCid();
                            indoorOutdoor.cellDbm = gsmStrength.getDbm();
                        } else if (cellInfos.get(i) instanceof CellInfoLte) {
                            CellInfoLte lte = (CellInfoLte) cellInfos.get(i);
                            CellSignalStrengthLte lteStrength = lte.getCellSignalStrength();
                            indoorOutdoor.cellId = lte.getCellIdentity().getCi();
                            indoorOutdoor.cellDbm = lteStrength.getDbm();
                        } else if (cellInfos.get(i) instanceof CellInfoCdma) {
                            CellInfoCdma cdma = (CellInfoCdma) cellInfos.get(i);
                            CellSignalStrengthCdma cdmaStrength = cdma.getCellSignalStrength();
                            indoorOutdoor.cellId = cdma.getCellIdentity().getBasestationId();
                            indoorOutdoor.cellDbm = cdmaStrength.getDbm();
                        }

                        // Same cell: shift history; new cell: reset history
                        int j;
                        // Keeping the previous history only for the same cell means the trend
                        // check compares readings from one tower.
                        if (indoorOutdoor.cellId == indoorOutdoor.lastCellId) {
                            for (j = 0; j < 9; ++j) {
                                cellSignalHistory[j] = cellSignalHistory[j + 1];
                            }

                            cellSignalHistory[9] = indoorOutdoor.cellDbm;
                            indoorOutdoor.lastCellId = indoorOutdoor.cellId;
                        } else {
                            // After a reset, index 0 stays 0 until nine more samples arrive on the
                            // same cell, which disables the cell trend check.
                            for (j = 0; j < 9; ++j) {
                                cellSignalHistory[j] = 0.0F;
                            }

                            cellSignalHistory[9] = indoorOutdoor.cellDbm;
                            indoorOutdoor.lastCellId = indoorOutdoor.cellId;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        Calendar calendar = indoorOutdoor.calendar;
        calendar.setTimeInMillis(System.currentTimeMillis());

        // E.g. avgSnr 20 with five satellites takes the mid-SNR branch; a maxSnrDiff of 7 then
        // adds 9 to indoor.
        if (indoorOutdoor.speed > 3.0F) {
            if (indoorOutdoor.lightLevel > 3000.0F && satCount > indoorOutdoor.satelliteMidThreshold) {
                indoorOutdoor.outdoorScore += 10.0F;
            } else if (avgSnr > indoorOutdoor.snrHighThreshold) {
                if (satCount > indoorOutdoor.satelliteMidThreshold) {
                    indoorOutdoor.outdoorScore += 9.0F;
                } else if (satCount > indoorOutdoor.satelliteLowThreshold) {
                    indoorOutdoor.semiOutdoorScore += 8.0F;
                } else {
                    indoorOutdoor.indoorScore += 9.0F;
                }
            } else if (avgSnr > indoorOutdoor.snrMidThreshold) {
                if (satCount > indoorOutdoor.satelliteMidThreshold) {
                    if (indoorOutdoor.maxSnrDiff > 6.5D) {
                        indoorOutdoor.indoorScore += 9.0F;
                    } else {
                        indoorOutdoor.semiOutdoorScore += 8.0F;
                    }
                } else {
                    indoorOutdoor.indoorScore += 8.0F;
                }
            } else if (!((float) satCount < indoorOutdoor.satelliteMinThreshold) && !(avgSnr < indoorOutdoor.snrLowThreshold)) {
                // Hours 10 through 16 count as daytime, when light below 1500 suggests being
                // inside.
                if (calendar.get(Calendar.HOUR_OF_DAY) > 9 && calendar.get(Calendar.HOUR_OF_DAY) < 17) {
                    if (indoorOutdoor.lightLevel < 1500.0F) {
                        indoorOutdoor.indoorScore += 9.0F;
                    }
                } else if (indoorOutdoor.maxSnrDiff > 6.5D) {
                    indoorOutdoor.indoorScore += 7.0F;
                }
            } else {
                indoorOutdoor.indoorScore += 10.0F;
            }
        } else {
            // These checks are independent, so one call can add to several scores, and they use
            // thresholds lowered by 2: 21, 16 and 13. E.g. five satellites at average SNR 22 add
            // only the 9 outdoor points.
            if ((double) satCount > 4.5D && avgSnr > indoorOutdoor.snrHighThreshold - 2.0F) {
                indoorOutdoor.outdoorScore += 9.0F;
            }

            if ((double) satCount > 4.5D && (indoorOutdoor.maxSnrDiff > 6.5D && avgSnr < indoorOutdoor.snrMidThreshold - 2.0F)) {
                indoorOutdoor.indoorScore += 7.0F;
            }

            if ((double) satCount > 2.5D && avgSnr > indoorOutdoor.snrMidThreshold - 2.0F && avgSnr < indoorOutdoor.snrHighThreshold - 2.0F) {
                indoorOutdoor.semiOutdoorScore += 7.0F;
            }

            if ((double) satCount < 2.5D && avgSnr < indoorOutdoor.snrLowThreshold - 2.0F) {
                indoorOutdoor.indoorScore += 9.0F;
            }

            if ((double) satCount < 0.5D) {
                indoorOutdoor.indoorScore += 10.0F;
            }
        }

        // A non-zero oldest slot means ten samples from the same cell. E.g. -95 rising to -80 dBm
        // gives 15, which adds 6 to outdoor.
        float cellStart = cellSignalHistory[0];
        if (cellStart != 0.0F) {
            float diff = cellSignalHistory[9] - cellStart;
            if (diff > 10.0F) {
                indoorOutdoor.outdoorScore += 6.0F;
            } else if (diff < -10.0F) {
                indoorOutdoor.indoorScore += 6.0F;
            }
        }

        float[] sensorHistory = indoorOutdoor.sensorHistory;

        for (i = 0; i < 9; ++i) {
            sensorHistory[i] = sensorHistory[i + 1];
        }

        sensorHistory[9] = indoorOutdoor.sensorValue;

        // High variance of the sensor readings counts towards indoor
        if (sensorHistory[0] != 0.0F) {
            double mean = 0.0D;

            for (float value : sensorHistory) {
                mean += (double) value;
            }

            mean /= sensorHistory.length;

            double variance = 0.0D;
            for (float value : sensorHistory) {
                double diff = value - mean;
                variance += diff * diff;
            }

            if ((float) variance / sensorHistory.length > 150.0F) {
                indoorOutdoor.indoorScore += 3.0F;
            }
        }

        // 3 = outdoor, 2 = semi, 1 = indoor, 0 = undecided
        if (indoorOutdoor.outdoorScore > indoorOutdoor.indoorScore && indoorOutdoor.outdoorScore > indoorOutdoor.semiOutdoorScore) {
            position = 3;
        } else if (indoorOutdoor.semiOutdoorScore > indoorOutdoor.indoorScore && indoorOutdoor.semiOutdoorScore > indoorOutdoor.outdoorScore) {
            position = 2;
        } else if (indoorOutdoor.indoorScore > indoorOutdoor.outdoorScore && indoorOutdoor.indoorScore > indoorOutdoor.semiOutdoorScore) {
            position = 1;
        } else if (indoorOutdoor.indoorScore == indoorOutdoor.outdoorScore && indoorOutdoor.indoorScore == indoorOutdoor.semiOutdoorScore) {
            position = 0;
        }

        // The list grows by one entry per call until start() clears it.
        samples.add(getPositionValue());

        // Reset so that each call scores only its own snapshot.
        indoorOutdoor.indoorScore = 0.0F;
        indoorOutdoor.semiOutdoorScore = 0.0F;
        indoorOutdoor.outdoorScore = 0.0F;
    }

    /**
     * Maps 1 to 100, 2 to 50, 3 to 0 and every other code to -1, which putPositionInfo reads as no
     * GPS estimate.
     */
    public static Integer getPositionValue() {
        return position == 1 ? 100 : (position == 2 ? 50 : (position == 3 ? 0 : -1));
    }

    /**
     * The type constants are Android's: -1 lists all sensors, 5 is light, 8 proximity and 2
     * magnetic field, and delay 3 is SENSOR_DELAY_NORMAL. The has-sensor flags are only ever set
     * to true.
     */
    public final void start() {
        samples.clear();
        List<Sensor> sensors = sensorManager.getSensorList(-1);
        for (Sensor sensor : sensors) {
            if (sensor.getType() == 5) {
                hasLightSensor = true;
            }

            if (sensor.getType() == 8) {
                hasProximitySensor = true;
            }

            if (sensor.getType() == 2) {
                hasMagneticSensor = true;
            }
        }

        if (hasLightSensor) {
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(5), 3);
        }

        if (hasProximitySensor) {
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(8), 3);
        }

        if (hasMagneticSensor) {
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(2), 3);
        }

        Context context = this.context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // A permission result of 0 is PERMISSION_GRANTED. Returning here keeps the sensor
        // listeners registered without starting the task.
        if (!locationManager.isProviderEnabled("gps")
                || context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0) {
            return;
        }

        ContextCompat.getMainExecutor(context)
                .execute(new OutdoorDetectionTask(this, 19));
    }

    /**
     * Exceptions are ignored, e.g. a null locationManager when start() was never called; the
     * sensor listener is unregistered before that can happen.
     */
    public final void stop() {
        try {
            sensorManager.unregisterListener(sensorListener);
            // API level 30 uses the GNSS status callback, and earlier levels use the older GPS
            // status listener.
            if (Build.VERSION.SDK_INT >= 30) {
                locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
            } else {
                locationManager.removeGpsStatusListener(gpsStatusListener);
            }

            locationManager.removeUpdates(locationListener);
        } catch (Exception ignored) {
        }
    }
}
