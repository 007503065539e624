package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.os.Bundle;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.Surface;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.imagepipeline.memory.AshmemMemoryChunkPool;
import com.facebook.imagepipeline.memory.BufferMemoryChunkPool;
import com.facebook.imagepipeline.memory.NativeMemoryChunkPool;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Room.AppDatabase;

import java.io.DataOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Holds members of unrelated classes on shared Object fields: the Akamai latency test's report
 * and upload (stop, submitTestResult, sendToLogA), a Sentry replay video encoder, Fresco's memory
 * pool factory and an activity-result registry restore. The static backup upload that
 * BackupWorker uses moved to AkamaiBackupSender.
 */
public final class AkamaiReporter {
    public Object location;
    public Object provider;
    public Object context;

    public Object listener;
    public Object cache;
    public Object encoder;

    public Object surface;
    public Object worker;

    /**
     * Stops the test
     */
    public void stop(boolean forceStop) {
        // Location requests stop first, then the worker thread is interrupted, and the listener
        // hears of the end last.
        if (provider != null) {
            ((LocationRequester) provider).stop();
        }

        if (worker != null) {
            ((Thread) worker).interrupt();
        }

        if (listener != null) {
            ((TestListener) listener).onTestEnd(forceStop);
        }
    }

    public void drainEncoder(boolean endOfStream) {
        io.sentry.android.replay.video.b muxer = (io.sentry.android.replay.video.b) provider;
        MediaCodec.BufferInfo bufferInfo = (MediaCodec.BufferInfo) worker;
        MediaCodec encoder = (MediaCodec) this.encoder;
        io.sentry.U2 options = (io.sentry.U2) location;

        if (options.getSessionReplay().o) {
            options.getLogger().i(io.sentry.t2.DEBUG, "[Encoder]: drainCodec(" + endOfStream + ")");
        }

        if (endOfStream) {
            if (options.getSessionReplay().o) {
                options.getLogger().i(io.sentry.t2.DEBUG, "[Encoder]: sending EOS to encoder");
            }
            // After this the encoder takes no more input frames, so nothing may be drawn to it
            // afterwards.
            encoder.signalEndOfInputStream();
        }

        ByteBuffer[] encoderOutputBuffers = encoder.getOutputBuffers();

        // This counts consecutive polls that produced nothing usable, and ten in a row end the
        // drain. At end of stream that is about 10 × 100 ms = 1 s of waiting.
        int errorCount = 0;
        do {
            // Waits at most 100000 µs (100 ms) for an output buffer.
            int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 100000L);

            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Without end of stream, the first empty poll returns so that drawing a frame is
                // not held up.
                if (!endOfStream) {
                    return;
                }
                errorCount++;
                if (options.getSessionReplay().o) {
                    options.getLogger().i(io.sentry.t2.DEBUG, "[Encoder]: no output available, spinning to await EOS");
                }
                continue;
            }

            if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderOutputBuffers = encoder.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Only one track is ever added, and MediaMuxer takes no tracks after start. A
                // second format change is therefore fatal.
                if (muxer.c) {
                    throw new RuntimeException("format changed twice");
                }

                MediaFormat newFormat = encoder.getOutputFormat();

                if (options.getSessionReplay().o) {
                    options.getLogger().i(io.sentry.t2.DEBUG, "[Encoder]: encoder output format changed: " + newFormat);
                }

                MediaMuxer mediaMuxer = muxer.b;
                int newTrackIndex = mediaMuxer.addTrack(newFormat);
                muxer.d = newTrackIndex;

                // start has to come after addTrack and before any writeSampleData. The flag set
                // next is what the sample branch checks.
                mediaMuxer.start();
                muxer.c = true;
            } else if (encoderStatus < 0) {
                if (options.getSessionReplay().o) {
                    options.getLogger().i(io.sentry.t2.DEBUG, StringUtils.withNumber(encoderStatus, "[Encoder]: unexpected result from encoder.dequeueOutputBuffer: "));
                }
                errorCount++;
                continue;
            } else {
                ByteBuffer encoderOutputBuffer;
                // Buffers are looked up by index in the array from getOutputBuffers, which is
                // refreshed on INFO_OUTPUT_BUFFERS_CHANGED.
                if (encoderOutputBuffers == null || (encoderOutputBuffer = encoderOutputBuffers[encoderStatus]) == null) {
                    throw new RuntimeException(CpuPathFormatter.surround(encoderStatus, "encoderOutputBuffer ", " was null"));
                }

                // Codec config data is already part of the format passed to addTrack, so it is not
                // written as a sample. Zeroing size skips the write below, but the buffer is still
                // released.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    if (options.getSessionReplay().o) {
                        options.getLogger().i(io.sentry.t2.DEBUG, "[Encoder]: ignoring BUFFER_FLAG_CODEC_CONFIG");
                    }
                    bufferInfo.size = 0;
                }

                if (bufferInfo.size != 0) {
                    if (!muxer.c) {
                        throw new RuntimeException("muxer hasn't started");
                    }

                    // The presentation time comes from a frame counter, not from the encoder:
                    // muxer.a times muxer.e, with muxer.e incremented after use. With muxer.a =
                    // 100000, successive samples get 0, 100000 and 200000 µs. The same value is
                    // also kept in muxer.f.
                    bufferInfo.presentationTimeUs = muxer.f = muxer.a * muxer.e++;

                    MediaMuxer mediaMuxer2 = muxer.b;
                    int trackIndex = muxer.d;

                    mediaMuxer2.writeSampleData(trackIndex, encoderOutputBuffer, bufferInfo);

                    if (options.getSessionReplay().o) {
                        options.getLogger().i(io.sentry.t2.DEBUG, BitUtils.appendAll(bufferInfo.size, " bytes to muxer", new StringBuilder("[Encoder]: sent ")));
                    }
                }

                // Released only after writeSampleData has read it. It is not rendered because its
                // output goes to the muxer.
                encoder.releaseOutputBuffer(encoderStatus, false);

                // The end-of-stream flag ends the drain whether or not end of stream was
                // requested.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!endOfStream) {
                        if (options.getSessionReplay().o) {
                            options.getLogger().i(io.sentry.t2.DEBUG, "[Encoder]: reached end of stream unexpectedly");
                        }
                    } else {
                        if (options.getSessionReplay().o) {
                            options.getLogger().i(io.sentry.t2.DEBUG, "[Encoder]: end of stream reached");
                        }
                    }
                    return;
                }
            }

            // Progress was made, so the idle counter starts over
            errorCount = 0;
        } while (errorCount < 10);

        options.getLogger().i(io.sentry.t2.WARNING, CpuPathFormatter.surround(errorCount, "[Encoder]: encoder made no progress for ", " iterations, dropping the remaining frames"));
    }

    public static void submitTestResult(AkamaiReporter akamaiReporter, TestConfig testConfig) {
        try {
            TestReport result = new TestReport();
            TreeMap<Integer, String> traceroute = testConfig.getTraceResults();
            PingSample[] pinSamples = testConfig.getPingSamples();

            // Server
            result.setHost(testConfig.getHost());
            InetAddress dns = null;
            try {
                // This lookup blocks. When it fails, the report just has no host address.
                dns = InetAddress.getByName(testConfig.getHost());
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            if (dns != null) {
                result.setHostAddress(dns.getHostAddress());
            }
            result.setTestId(testConfig.getTestId());
            result.setTestType(testConfig.getTestType());

            // Network
            NetworkInfo2 networkInfo = new NetworkInfo2(0);
            String cityName = LocationUtils.getCityName((Context) akamaiReporter.context, (Location) akamaiReporter.location);
            networkInfo.setCityName(cityName);

            TelephonyManager telephonyManager = DeviceUtils.getInstance().getTelephonyManager((Context) akamaiReporter.context);
            String netType = CommonUtils.getConnectionType((Context) akamaiReporter.context, telephonyManager);
            networkInfo.setConnectionType(netType);

            Location loc = (Location) akamaiReporter.location;
            String countryCode = LocationUtils.getCountryCode2((Context) akamaiReporter.context, loc);

            networkInfo.setCountryCode(countryCode);
            String dnsResolverIp = "";
            try {
                // The resolver address is the last "ip" value of the returned JSON
                String ip = CollectorState.fetchUrl("https://edns.ip-api.com/json", 4096L);
                if (!ip.isEmpty() && ip.contains("\"dns\"") && ip.contains("\"ip\": \"")) {
                    dnsResolverIp = ip.substring(ip.lastIndexOf("\"ip\": \"") + 7, ip.lastIndexOf("\""));
                }
            } catch (Exception e) {
                EDebug.log(e, "GetDNSResolverIP");
            }

            networkInfo.setDnsResolverIp(dnsResolverIp);

            // A location must be set by now. A null location throws here, and the outer catch
            // stops the test as forced without sending anything.
            int locationAccuracy = (int) ((Location) akamaiReporter.location).getAccuracy();
            networkInfo.setAccuracy(locationAccuracy);

            String ipAddress = CollectorState.getIpAddress("");
            networkInfo.setIpAddress(ipAddress);

            networkInfo.setLatitude((float) ((Location) akamaiReporter.location).getLatitude());
            networkInfo.setLongitude((float) ((Location) akamaiReporter.location).getLongitude());

            networkInfo.fillLocale();

            String uniqueId = PreferencesStore.getInstance((Context) akamaiReporter.context).getUniqueId();
            networkInfo.setUniqueId(uniqueId);

            networkInfo.fillBrowserInfo();

            // Probe Settings
            ProbeSettings settings = new ProbeSettings(0);
            settings.setPacketCount(testConfig.getPacketCount());
            settings.setPacketSize(testConfig.getPacketSize());
            // This is integer division. 3 packets per second gives 333 ms, more than 1000 gives 0,
            // and 0 throws ArithmeticException, which the outer catch turns into a forced stop.
            int interval = 1000 / testConfig.getPacketsPerSecond().intValue();
            settings.setIntervalMs(interval);
            settings.setTimeout(testConfig.getTimeout());
            settings.setTtl(testConfig.getTtl());

            // Ping results
            ArrayList<String> pingSamplesList = new ArrayList<>();
            if (pinSamples != null) {
                for (int i = 0; i < pinSamples.length; i++) {
                    PingSample sample = pinSamples[i];
                    if (sample == null) {
                        continue;
                    }

                    short idx = sample.sequence;

                    Object sequenceText = (idx != -1) ? (Object) idx : "";

                    // The record layout is index|status|replied|sequence|time. The index is the
                    // array position, so gaps left by null samples stay visible. A sequence of -1
                    // marks no reply, which gives false and an empty sequence field.
                    String pingRes = i + "|";
                    pingRes += sample.status + "|";
                    pingRes += (idx != -1) + "|";
                    pingRes += sequenceText + "|";

                    // Microseconds are truncated to whole milliseconds and then divided by 1000,
                    // so 23456 µs becomes 23 ms, written as 0.023. With no reply the last field
                    // stays empty after the trailing "|".
                    if (sample.receiveTime != -1)
                        pingRes += TimeUnit.MILLISECONDS.convert(sample.receiveTime - sample.sendTime, TimeUnit.MICROSECONDS) / 1000.0d;

                    EDebug.log(pingRes);
                    pingSamplesList.add(pingRes);
                }
            }

            // Traceroute result
            ArrayList<String> tracerouteSamplesList = new ArrayList<>();

            if (traceroute != null && !traceroute.isEmpty()) {
                // TreeMap iterates in ascending key order, so hops are reported in order.
                for (Integer i : traceroute.keySet()) {
                    try {
                        String tracerouteItem = traceroute.get(i);
                        // Entries have the form hop|text. Entries without a "|" and ping header or
                        // summary lines are dropped.
                        String[] tracerouteResultSplitted = tracerouteItem.split("\\|");

                        boolean isTime = false;

                        if (tracerouteResultSplitted.length <= 1) {
                            continue;
                        }

                        if (tracerouteResultSplitted[1].contains("statistics")) {
                            continue;
                        }
                        if (tracerouteResultSplitted[1].contains("min/avg/max/mdev")) {
                            continue;
                        }
                        if (tracerouteResultSplitted[1].contains("bytes of data.")) {
                            continue;
                        }
                        if (tracerouteResultSplitted[1].contains(" packets transmitted, ")) {
                            continue;
                        }

                        // Produces hop|true|12.3 for timed lines and hop|false| for the rest.
                        String tracerouteRes = tracerouteResultSplitted[0] + "|";
                        if (tracerouteResultSplitted[1].contains("time=")) {
                            isTime = true;
                        }
                        tracerouteRes += isTime + "|";

                        if (tracerouteResultSplitted[1].contains("time=")) {

                            // The time is read between the last "time=" and the last "ms". "...
                            // ttl=57 time=12.3 ms" yields "12.3 ", which Float.valueOf accepts
                            // after trimming. A parse failure drops only this entry, through the
                            // inner catch.
                            int start = tracerouteResultSplitted[1].lastIndexOf("time=");

                            String itemToContain = "ms";

                            int end = tracerouteResultSplitted[1].lastIndexOf(itemToContain);

                            if (start < 0 || end < 0) {
                                continue;
                            }
                            tracerouteRes += Float.valueOf(tracerouteResultSplitted[1].substring(start + 5, end));
                        }

                        tracerouteSamplesList.add(tracerouteRes);
                    } catch (Exception e) {
                        EDebug.log(e);
                    }
                }
            }

            // Server Info
            ServerInfo2 serverInfo = new ServerInfo2(0);
            serverInfo.setHostName(testConfig.getServerHostName());
            serverInfo.setCity(testConfig.getServerCity());
            serverInfo.setCountry(testConfig.getServerCountry());
            serverInfo.setId(0);
            serverInfo.setProvider(testConfig.getServerProvider());

            result.setNetworkInfo(networkInfo);
            result.setProbeSettings(settings);
            result.setPingResults(pingSamplesList);
            result.setTraceResults(tracerouteSamplesList);
            result.setServerInfo(serverInfo);
            result.setTimestamp(testConfig.getTimestamp());

            EDebug.log("JSON -> " + new Ri0().j(result));

            // First attempt, since retries are counted from 0.
            akamaiReporter.sendToLogA((Context) akamaiReporter.context, result, 0);

        } catch (Exception e) {
            // Any failure while building the report stops the test as forced, and nothing is sent.
            EDebug.log(e);
            akamaiReporter.stop(true);
        }
    }

    public void sendToLogA(Context context, TestReport result, int retry) {
        HttpURLConnection c = null;
        JSONObject inputData = new JSONObject();
        int responseCode = -1;
        this.context = context;
        try {
            EDebug.log("AkamaiTest::SendToLogA - START");

            String urlReq = AppConfig.buildConfig(context).serverUrl;

            String url = ConfigLoader.getSendResultsUrl(context);
            if (url != null) {
                urlReq = url;
            }
            urlReq += "/loga";
            EDebug.log("AkamaiTest:SendToLogA: URL -> " + urlReq);

            URL u = new URL(urlReq);
            c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json");
            c.setChunkedStreamingMode(0);
            c.setDoOutput(true);
            c.setDoInput(true);

            c.setConnectTimeout(60000);
            c.setReadTimeout(60000);

            // Location
            if (this.location == null) {
                // The one-element array gives the callback a place to put its result. A location
                // that arrives is kept in this.location, so later retries skip the wait; if none
                // arrives it stays null.
                Location[] location = new Location[]{null};
                // Get location from provider
                ((LocationRequester) provider).requestLocation(new LocationResultCallback(location));
                for (int i = 0; i < 8; i++) { // wait up to 8 seconds (8 * 1000 ms) for a location
                    if (location[0] == null) {
                        CommonUtils.sleepQuietly(1000L);
                    } else {
                        break;
                    }
                }
                this.location = location[0];
            }

            String os = CommonUtils.getOsVersion();
            String countryCode = LocationUtils.getCountryCode2(context, (Location) this.location);
            String cityName = LocationUtils.getCityName(context, (Location) this.location);
            String deviceInfo = Build.MANUFACTURER + "|" + Build.MODEL;

            String packageName = context.getPackageName();
            String rssi = ProbeCommands.getRssi(context);
            String bssid = CollectorState.getBssid(context);

            String simOperator = "", networkOperator = "", networkTypeNew = "", networkType = "";

            TelephonyManager telephonyManager = DeviceUtils.getInstance().getActiveTelephonyManager(context);

            if (telephonyManager != null) {
                simOperator = telephonyManager.getSimOperator();
                networkOperator = telephonyManager.getNetworkOperator();
                networkTypeNew = ProbeCommands.getCellularType(context, telephonyManager);
                networkType = CommonUtils.getConnectionType(context, telephonyManager);
            }

            GsmCellLocation gsm = null;

            try {
                // A null telephonyManager throws here. The empty catch leaves gsm null, so the
                // cell fields are left out.
                CellLocation cellInf = telephonyManager.getCellLocation();
                if (cellInf instanceof GsmCellLocation) {
                    gsm = (GsmCellLocation) cellInf;
                }
            } catch (Exception e) {
            }

            String gsmCid = null, gsmLac = null, gsmPsc = null;

            if (gsm != null) {
                gsmCid = gsm.getCid() + "";
                gsmLac = gsm.getLac() + "";
                gsmPsc = gsm.getPsc() + "";
            }

            String signalStrength = ProbeCommands.getSignalStrength(context);

            HashMap lteInfo = ProbeCommands.getCellInfo(context);

            Boolean isCharging = CommonUtils.isCharging2(context);

            // Optional fields are added only when present and non-empty, so missing values are
            // omitted from the JSON instead of sent blank.
            if (isCharging != null) {
                inputData.put("Charging", isCharging ? 1 : 0);
            }
            if (this.location != null) {
                inputData.put("Lat", ((Location) this.location).getLatitude());
                inputData.put("Lon", ((Location) this.location).getLongitude());
                inputData.put("Acc", ((Location) this.location).getAccuracy());
            }

            if (countryCode != null && !countryCode.isEmpty())
                inputData.put("CountryCodeL", countryCode);

            if (cityName != null && !cityName.isEmpty())
                inputData.put("CityName", cityName);

            if (os != null && !os.isEmpty())
                inputData.put("OS", os);
            if (networkOperator != null && !networkOperator.isEmpty())
                inputData.put("NetworkOperator", networkOperator);

            if (simOperator != null && !simOperator.isEmpty())
                inputData.put("SimOperator", simOperator);

            if (networkTypeNew != null && !networkTypeNew.isEmpty())
                inputData.put("CellularType", networkTypeNew);

            if (rssi != null && !rssi.isEmpty())
                inputData.put("RSSI", rssi);

            if (gsmCid != null && !gsmCid.isEmpty()) {
                inputData.put("CID", gsmCid);
            }

            if (gsmLac != null && !gsmLac.isEmpty()) {
                inputData.put("LAC", gsmLac);
            }

            if (gsmPsc != null && !gsmPsc.isEmpty()) {
                inputData.put("PSC", gsmPsc);
            }

            Integer linkSpeed = CollectorState.getLinkSpeed(context);
            if (linkSpeed != null) {
                inputData.put("LinkSpeed", linkSpeed);
            }

            // Cell info entries go in at the top level, and a key equal to one already set
            // replaces it.
            if (lteInfo != null && !lteInfo.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) lteInfo.entrySet()) {
                    inputData.put((String) entry.getKey(), entry.getValue());
                }
            }

            if (signalStrength != null && !signalStrength.isEmpty()) {
                inputData.put("SignalStrengthString", signalStrength);
            }

            // bssid has to be non-null here.
            if (!bssid.isEmpty()) {
                inputData.put("BSSID", bssid);
            }

            // Where the policy hides it for the country, "NONE" is sent in place of the stored
            // unique id.
            boolean hideUniqueId = IdPolicy.hidesUniqueId(context, countryCode);
            String uniqueID = hideUniqueId ? "NONE" : PreferencesStore.getInstance(context).getUniqueId();
            Ri0 parser = new Ri0();
            String jsonResult = parser.j(result);
            EDebug.log(jsonResult);

            inputData.put("ActiveConnection", networkType);
            inputData.put("DeviceInfo", deviceInfo);
            inputData.put("PackageName", packageName);
            inputData.put("TestResult", PayloadUtils.encode(jsonResult));
            inputData.put("UniqueID", uniqueID);
            inputData.put("Version", "4.2.299|" + AppVersionHelper.getAppVersionName(context));
            inputData.put("OSVersion", Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);

            // The attempt number is sent, starting at 0.
            inputData.put("Retry", String.valueOf(retry));

            DataOutputStream wr = new DataOutputStream(c.getOutputStream());

            String data = inputData.toString();
            data = data.replace("\\\\u", "\\u");

            EDebug.log("AkamaiTest:: -> SendToLogA: Prepared data -> " + data);

            wr.writeBytes(data);
            wr.flush();
            wr.close();

            responseCode = c.getResponseCode();

            EDebug.log("AkamaiTest::SendToLogA:Response:" + c.getResponseMessage());
            EDebug.log("AkamaiTest::SendToLogA:Retry:" + retry + ":" + responseCode);

            if (result.getResults() != null) {
                result.getResults().size();
            }

            if (result.getErrors() != null) {
                result.getErrors().size();
            }

            // Reached whenever a response code was read, whether or not it is 200.
            this.stop(false);

        } catch (Exception e) {
            EDebug.log(e, "AkamaiTest::SendToLogA: %d", retry);
        } finally {

            if (c != null) {
                c.disconnect();
            }
        }

        // Up to four attempts in all (retry 0 to 3), made one right after another. An exception
        // leaves responseCode at -1, which also counts as a failure.
        if (responseCode != 200 && retry < 3) {
            int retryNew = retry + 1;
            EDebug.log("AkamaiTest::SendToLogA:Retry:" + retryNew + ":" + responseCode);
            sendToLogA(context, result, retryNew);
        } else if (responseCode != 200 && retry == 3) {

            // After the last failed attempt the payload is stored locally as a "logA" entry, but
            // only when a location is known.
            if (this.location != null) {

                EDebug.log("! AkamaiTest::BACKUP! -> " + inputData.toString());
                try {
                    // The Backup timestamp goes only into the stored copy.
                    inputData.put("Backup", System.currentTimeMillis());

                    BackupLogEntry backup = new BackupLogEntry(0);
                    backup.timestamp = System.currentTimeMillis();
                    backup.type = "logA";
                    backup.data = inputData.toString();

                    BackupLogEntry[] backups = new BackupLogEntry[1];
                    backups[0] = backup;

                    AppDatabase.getInstance(context).getMeasurementDao()
                            .insertAll(backups);

                } catch (Exception ee) {
                    EDebug.log(ee);
                }
                this.stop(false);
            }
        }
    }

    public void drawFrame(Bitmap bitmap) {
        String manufacturer = Build.MANUFACTURER;

        Canvas canvas = null;
        // Devices from these manufacturers or SoC vendors draw through a software canvas, and all
        // others use a hardware canvas.
        if (v12.y0(manufacturer, "xiaomi", true) ||
                v12.y0(manufacturer, "motorola", true) ||
                io.sentry.android.replay.util.i.a(io.sentry.android.replay.util.g.SOC_MANUFACTURER).equalsIgnoreCase("spreadtrum") ||
                io.sentry.android.replay.util.i.a(io.sentry.android.replay.util.g.SOC_MANUFACTURER).equalsIgnoreCase("unisoc")) {
            if (surface != null) {
                canvas = ((Surface) surface).lockCanvas(null);
            }
        } else {
            if (surface != null) {
                canvas = ((Surface) surface).lockHardwareCanvas();
            }
        }

        if (canvas != null) {
            canvas.drawBitmap(bitmap, 0f, 0f, null);
        }
        if (surface != null) {
            ((Surface) surface).unlockCanvasAndPost(canvas);
        }
        // Drains without end of stream, so there is at most one 100 ms wait when no output is
        // ready.
        drainEncoder(false);
    }

    public Go getCache() {
        kq1 config = (kq1) this.location;
        Y81 serialExecutor = config.b;
        X81 poolConfig = config.d;
        // Built once from config.i and reused afterwards. config.i must be non-null, because a
        // switch on a null String throws NullPointerException.
        if (this.cache == null) {
            String switchStatement = config.i;
            int switchCaseIndex;
            switch (switchStatement) {
                case "dummy":
                    switchCaseIndex = 0;
                    break;
                case "dummy_with_tracking":
                    switchCaseIndex = 1;
                    break;
                case "experimental":
                    switchCaseIndex = 2;
                    break;
                case "legacy_default_params":
                    switchCaseIndex = 3;
                    break;
                case "legacy":
                    switchCaseIndex = 4;
                    break;
                // Unrecognised names get the same cache as "legacy".
                default:
                    switchCaseIndex = -1;
                    break;
            }

            switch (switchCaseIndex) {
                case 0:
                    this.cache = new TX();
                    break;
                case 1:
                    this.cache = new I71(13);
                    break;
                case 2:
                    this.cache = new Yi(config.j, Y81.n());
                    break;
                case 3:
                    this.cache = new Uq(poolConfig, sN.a(), serialExecutor);
                    break;
                default:
                    this.cache = new Uq(poolConfig, config.a, serialExecutor);
                    break;
            }
        }
        return (Go) this.cache;
    }

    public Fw0 getPool(int bufferPurpose) {
        // The first call decides the pool. Once worker is set, later calls return it whatever
        // bufferPurpose they pass.
        if (this.worker == null) {
            fZ0 memoryChunkPool;
            kq1 config = (kq1) this.location;
            Y81 serialExecutor = config.f;
            X81 poolConfig = config.d;
            lq1 idRange = config.e;

            // 0 selects the native pool, 1 the buffer pool and 2 the ashmem pool. Any other value
            // throws IllegalArgumentException.
            switch (bufferPurpose) {
                case 0:
                    if (this.context == null) {
                        try {
                            // Built through reflection. Any of the four reflective failures leaves
                            // the field null for the check after the switch.
                            this.context = NativeMemoryChunkPool.class.getConstructor(
                                    jZ0.class, lq1.class, mq1.class).newInstance(poolConfig, idRange, serialExecutor);
                        } catch (final IllegalAccessException e) {
                            t50.i("PoolFactory", "", e);
                            context = null;
                        } catch (final InstantiationException e) {
                            t50.i("PoolFactory", "", e);
                            context = null;
                        } catch (final NoSuchMethodException e) {
                            t50.i("PoolFactory", "", e);
                            context = null;
                        } catch (final InvocationTargetException e) {
                            t50.i("PoolFactory", "", e);
                            context = null;
                        }
                    }
                    memoryChunkPool = (fZ0) this.context;
                    break;

                case 1:
                    if (this.encoder == null) {
                        try {
                            this.encoder = BufferMemoryChunkPool.class.getConstructor(
                                    jZ0.class, lq1.class, mq1.class).newInstance(poolConfig, idRange, serialExecutor);
                        } catch(final IllegalAccessException e) {
                            encoder = null;
                        } catch(final InstantiationException e) {
                            encoder = null;
                        } catch (final NoSuchMethodException e) {
                            encoder = null;
                        } catch(final InvocationTargetException e) {
                            encoder = null;
                        }
                    }
                    memoryChunkPool = (fZ0) encoder;
                    break;

                case 2:
                    if (this.listener == null) {
                        try {
                            this.listener = AshmemMemoryChunkPool.class.getConstructor(
                                    jZ0.class, lq1.class, mq1.class).newInstance(poolConfig, idRange, serialExecutor);
                        } catch(final IllegalAccessException e) {
                            listener = null;
                        } catch(final InstantiationException e) {
                            listener = null;
                        } catch(final NoSuchMethodException e) {
                            listener = null;
                        } catch(final InvocationTargetException e) {
                            listener = null;
                        }
                    }
                    memoryChunkPool = (fZ0) listener;
                    break;

                default:
                    throw new IllegalArgumentException("Invalid MemoryChunkType");
            }

            Ea2.n(memoryChunkPool, "failed to get pool for chunk type: " + bufferPurpose);
            worker = new Fw0(memoryChunkPool, getBitmapPool());
        }
        return (Fw0) worker;
    }

    public bm getBitmapPool() {
        // The backend and its wrapper are created once and shared by all later calls.
        if (provider == null) {
            if (surface == null) {
                kq1 config = (kq1) location;
                X81 poolConfig = config.d;
                lq1 countLimit = config.g;
                Y81 serialExecutor = config.h;
                surface = new Wf0(poolConfig, countLimit, serialExecutor);
            }
            Wf0 bitmapPoolBackend = (Wf0) surface;
            provider = new bm(bitmapPoolBackend);
        }
        return (bm) provider;
    }

    public void releaseEncoder() {
        io.sentry.android.replay.video.b muxer = (io.sentry.android.replay.video.b) provider;
        MediaCodec encoder = (MediaCodec) this.encoder;
        io.sentry.U2 options = (io.sentry.U2) location;
        try {
            // Draining with end of stream first lets frames already queued reach the muxer before
            // the codec stops.
            drainEncoder(true);
            encoder.stop();
        } catch (RuntimeException e) {
            options.getLogger().f(io.sentry.t2.DEBUG, "Failed to properly release video encoder", e);
        } finally {
            // Each resource is released in its own try, so a failure in one does not skip the
            // rest. The order is the codec, then its input surface, then the muxer.
            try {
                encoder.release();
            } catch (RuntimeException e) {
                options.getLogger().f(io.sentry.t2.DEBUG, "Failed to release MediaCodec", e);
            }
            try {
                if (surface != null) {
                    ((Surface) surface).release();
                }
            } catch (RuntimeException e) {
                options.getLogger().f(io.sentry.t2.DEBUG, "Failed to release Surface", e);
            }
            try {
                muxer.a();
            } catch (RuntimeException e) {
                options.getLogger().f(io.sentry.t2.DEBUG, "Failed to release MediaMuxer", e);
            }
        }
    }

    public void restoreState(AppCompatActivity activity) {
        ProgressViewHolder viewItem = new ProgressViewHolder(activity);
        t42 savedInstanceState = (t42) viewItem.savedState;

        ArrayList<String> keysInvolvedInRestoringResults = ((Bundle) savedInstanceState.getValue()).getStringArrayList("launchedKeys");
        // The launched keys replace provider only when present.
        if (keysInvolvedInRestoringResults != null) {
            provider = keysInvolvedInRestoringResults;
        }

        Bundle keyToParamsBundleForPreRestoredResults = ((Bundle) savedInstanceState.getValue()).getBundle("keyToParamsForFallbackCallback");
        Map keyToParamsForPreRestoredResults = null;

        if (keyToParamsBundleForPreRestoredResults != null) {
            Set<String> keys = keyToParamsBundleForPreRestoredResults.keySet();

            // The map starts with a capacity of at least 16.
            int preRestoredResultsCapacity = eW0.e0(sz.t0(keys, 10));

            if (preRestoredResultsCapacity < 16) {
                preRestoredResultsCapacity = 16;
            }

            // LinkedHashMap keeps the bundle's key order.
            LinkedHashMap hashedMap = new LinkedHashMap(preRestoredResultsCapacity);

            for (String keyForField : keys) {
                Serializable serializedField = Build.VERSION.SDK_INT >= 33 ? BundleHelper.getSerializableKey(keyToParamsBundleForPreRestoredResults, keyForField) : (Serializable) keyToParamsBundleForPreRestoredResults.getSerializable(keyForField);

                // Every saved key must have a serializable value. A missing one throws
                // IllegalStateException and ends the restore.
                if (serializedField == null) {
                    throw new IllegalStateException(MessageBuilder2.concat("For a key '", keyForField, "' there should be a serializable class available"));
                }

                hashedMap.put(keyForField, serializedField);
            }

            keyToParamsForPreRestoredResults = hashedMap;
        }

        if (keyToParamsForPreRestoredResults != null) {
            ((HashMap) worker).putAll(keyToParamsForPreRestoredResults);
        }

        Bundle previouslyStoredArgumentsForRestoredResults = ((Bundle) savedInstanceState.getValue()).getBundle("pendingResult");
        if (previouslyStoredArgumentsForRestoredResults != null) {
            ((Bundle) surface).putAll(previouslyStoredArgumentsForRestoredResults);
        }

        Serializable serializableRandom = Build.VERSION.SDK_INT >= 33 ? BundleHelper.getSerializableValue((Bundle) savedInstanceState.getValue()) : (Serializable) ((Bundle) savedInstanceState.getValue()).getSerializable("random");

        // The saved Random replaces location only when one was stored.
        if(serializableRandom != null) {
            location = (Random) serializableRandom;
        }

        Bundle requestCodeAssociativeStorageBundle = ((Bundle) savedInstanceState.getValue()).getBundle("keyToRequestCode");
        Map<String, Integer> requestCodeAssociativeStorageMap = null;

        if (requestCodeAssociativeStorageBundle != null) {
            Set<String> keys = requestCodeAssociativeStorageBundle.keySet();
            int requestCodesCapacity = eW0.e0(sz.t0(keys, 10));
            LinkedHashMap hashedMap = new LinkedHashMap(requestCodesCapacity >= 16 ? requestCodesCapacity : 16);
            for (String key : keys) {
                hashedMap.put(key, requestCodeAssociativeStorageBundle.getInt(key));
            }
            requestCodeAssociativeStorageMap = hashedMap;
        }
        if(requestCodeAssociativeStorageMap != null) {
            Set<Map.Entry<String, Integer>> requestCodeBundleFields = requestCodeAssociativeStorageMap.entrySet();
            // Each request code is recorded both ways, key to code in cache and code to key in
            // listener, so the two maps must stay in step.
            for(Map.Entry<String, Integer> field : requestCodeBundleFields) {
                String key = field.getKey();
                int requestCode = field.getValue();
                ((HashMap) cache).put(key, requestCode);
                ((HashMap) listener).put(requestCode, key);
            }
        }
    }
}
