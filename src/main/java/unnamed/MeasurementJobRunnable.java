package unnamed;

import android.media.MediaMetadataRetriever;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.SpeedTestResult;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * The speed-test SDK's jobs of the merged IndexedTaskRunnable, moved here with their task types:
 * 14 measures one ICMP ping block (target an IcmpPingBlock), 15 sends the last speed-test result
 * (target the SpeedTestTask), 22 measures one media download for the playback meter (target a
 * PlaybackMeter).
 */
public final class MeasurementJobRunnable implements Runnable {
   /**
    * Picks the branch in run(); target's runtime type must match that branch or the cast throws
    * ClassCastException.
    */
   public final int taskType;
   public final Object target;

   public MeasurementJobRunnable(Object target, int taskType) {
      this.taskType = taskType;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.taskType) {
         case 14: {
            IcmpPingBlock pingBlock = (IcmpPingBlock)this.target;

            try {
               // -1 means not started, so only the first run records the start time.
               if (pingBlock.startTimeMillis == -1L) {
                  pingBlock.startTimeMillis = System.currentTimeMillis();
               }

               try {
                  // Time to first byte comes from a HEAD request; on any failure ttfbMs keeps
                  // its previous value.
                  long requestStart = System.currentTimeMillis();
                  HttpURLConnection connection = (HttpURLConnection)(new URL("https://" + pingBlock.domain)).openConnection();
                  connection.setRequestMethod("HEAD");
                  connection.getInputStream().close();
                  pingBlock.ttfbMs = System.currentTimeMillis() - requestStart;
               } catch (Exception e) {
               }

               // Probe and estimate run even if the HEAD request failed; an exception here
               // leaves earlier fields as set.
               pingBlock.pingProbe = CollectorState.measure(pingBlock.domain, null, 10, 25000, 25000, 500.0D, 128, 10240, false, false);
               pingBlock.pingResult = PingEstimator.estimate(pingBlock.domain, pingBlock.sampleLimit, 2, 25, 0.2D);
            } catch (Exception e) {
            }

            return;
         }
         case 15: {
            SpeedTestTask speedTestTask = (SpeedTestTask)this.target;

            try {
               EDebug.l("Sending result thread STARTED!");
               // Only the last stored result is prepared; with none, only the start and finish
               // lines are logged.
               SpeedTestResult result = SpeedTestTask.lastResult;
               if (result != null) {
                  // A clone of signalLevelCounts is passed, so later count updates do not
                  // affect this call.
                  speedTestTask.prepareDataForLogs(speedTestTask.context, result, speedTestTask.signalLevelCounts.clone(), speedTestTask.serviceStateMap, speedTestTask.signalStrengthMap, speedTestTask.signalStrengthValues);
               }
            } catch (Exception e) {
               EDebug.l(e);
            }

            EDebug.l("Sending result thread FINISHED!");
            return;
         }
         case 22: {
            PlaybackMeter meterTask = (PlaybackMeter)this.target;
            String url = meterTask.url;
            byte[] buf = new byte[32768];
            HttpURLConnection connection = null;

            try {
               MediaMetadataRetriever metadata = new MediaMetadataRetriever();
               long duration;
               try {
                  metadata.setDataSource(url, new HashMap());
                  // duration must parse as a long, or the whole measurement fails into the catch.
                  duration = Long.parseLong(metadata.extractMetadata(9));
                  meterTask.bitRate = metadata.extractMetadata(20);
                  meterTask.videoHeight = metadata.extractMetadata(19);
               } finally {
                  try {
                     // A failed release is ignored so the download still runs.
                     metadata.release();
                  } catch (Exception e) {
                  }
               }

               meterTask.requestTime = System.currentTimeMillis();
               connection = (HttpURLConnection)(new URL(url)).openConnection();
               connection.setDoInput(true);
               connection.setDoOutput(false);
               // 8 s connect and read limits; "Connection: close" asks the server not to keep
               // the connection open.
               connection.setConnectTimeout(8000);
               connection.setReadTimeout(8000);
               connection.setRequestMethod("GET");
               connection.setDefaultUseCaches(false);
               connection.setUseCaches(false);
               connection.setRequestProperty("Connection", "close");
               InputStream inputStream = connection.getInputStream();
               // Bytes per millisecond of media. For example, 5,000,000 bytes over 100,000 ms
               // gives 50. An unknown length (-1) makes this negative, and a zero duration
               // makes it infinite.
               meterTask.bytesPerMilli = (double)connection.getContentLength() / ((double)duration * 1.0D);
               // Bytes for two seconds of playback; 100,000 with the numbers above.
               meterTask.threshold = 2L * meterTask.bytesPerMilli * 1000.0D;
               // Measured from just before opening until the response stream is obtained.
               meterTask.ttfb = System.currentTimeMillis() - meterTask.requestTime;
               meterTask.startTime = System.currentTimeMillis();

               while(true) {
                  int read = inputStream.read(buf);
                  if (read == -1) {
                     break;
                  }

                  // Reading stops early once sampling is false.
                  if (!meterTask.sampling) {
                     break;
                  }

                  meterTask.bytesRead += (long)read;
                  meterTask.update();
               }

               // Bits per millisecond; for example, 1,000,000 bytes in 2000 ms gives 4000.
               meterTask.dataRate = meterTask.bytesRead * 8L / (System.currentTimeMillis() - meterTask.startTime * 1.0D);
               inputStream.close();
            } catch (Exception e) {
               // On any failure, the elapsed time is recorded, sampling stops and the fail
               // count rises.
               meterTask.timeBeforeFail = System.currentTimeMillis() - meterTask.requestTime;
               meterTask.sampling = false;
               meterTask.fails++;
               EDebug.l(e);
            } finally {
               // Disconnects on every path; connection stays null if the failure came before it
               // was opened.
               if (connection != null) {
                  connection.disconnect();
               }
            }

            return;
         }
         default:
            throw new IllegalStateException("MeasurementJobRunnable: no branch for task type " + this.taskType);
      }
   }
}
