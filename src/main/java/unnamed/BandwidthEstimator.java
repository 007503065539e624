/*
 * Estimates network bandwidth, seeding its starting bitrate from a per-network-type map and
 * registering for network type changes when a context is given. getInitialBitrateEstimate falls
 * back from the requested type to type 0 and then to a fixed 1,000,000. notifyBandwidthSample fans
 * each reported sample out to listeners through their own handlers, suppressing repeats that carry
 * no new data. Static tables hold five descending bitrates per network class.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.NetworkTypeObserver;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BandwidthEstimator implements BandwidthProvider, TransferCallback {
   public static final FrozenList wifiBitrates;
   public static final FrozenList twoGBitrates;
   public static final FrozenList threeGBitrates;
   public static final FrozenList fourGBitrates;
   public static final FrozenList fiveGBitrates;
   public static final FrozenList fiveGMmwaveBitrates;
   /**
    * Static and mutable, so every reader shares one value.
    */
   public static BandwidthEstimator sharedInstance;
   public final FrozenMap bitrateEstimates;
   public final DynamicHandler listeners;
   /**
    * Stored here only; no shown method reads it.
    */
   public final boolean resetOnNetworkChange;
   public final PercentileWindow slidingPercentile;
   public final Clock clock;
   public long totalElapsedMs;
   public long totalBytes;
   public long sampleBytes;
   public long sampleStartMs;
   public int sampleCount;
   public int networkType;
   public long bitrateEstimate;
   public long lastReportedEstimate;

   /**
    * With no context the network type stays 0 and no observer is registered, so later network
    * changes are never reported.
    */
   public BandwidthEstimator(Context context, Map initialEstimates, int maxWeight, Clock clock, boolean resetOnNetworkChange) {
      this.bitrateEstimates = FrozenMap.copyOf(initialEstimates);
      this.listeners = new DynamicHandler(7);
      this.slidingPercentile = new PercentileWindow(maxWeight);
      this.clock = clock;
      this.resetOnNetworkChange = resetOnNetworkChange;
      if (context != null) {
         NetworkTypeObserver observer = NetworkTypeObserver.getInstance(context);
         this.networkType = observer.getNetworkType();
         this.bitrateEstimate = this.getInitialBitrateEstimate(this.networkType);
         observer.register(new NetworkTypeCallback(this));
      } else {
         this.networkType = 0;
         this.bitrateEstimate = this.getInitialBitrateEstimate(0);
      }
   }

   /**
    * Lookup order: the requested type, then type 0, then 1,000,000. For example, type 5 absent
    * with type 0 mapped to 2,000,000 gives 2,000,000.
    */
   public final long getInitialBitrateEstimate(int type) {
      Long estimate = (Long)this.bitrateEstimates.get(type);
      Long result = estimate;
      if (estimate == null) {
         result = (Long)this.bitrateEstimates.get(0);
      }

      Long fallback = result;
      if (result == null) {
        fallback = (Long)1000000L;
      }

      return fallback;
   }

   public final void notifyBandwidthSample(int elapsedMs, long bytesTransferred, long bitrate) {
      // A sample is dropped only when elapsed time and bytes are both zero and the bitrate equals
      // the last one reported.
      if (elapsedMs != 0 || bytesTransferred != 0L || bitrate != this.lastReportedEstimate) {
         this.lastReportedEstimate = bitrate;

         // Post the sample to every listener that has not been released.
         for(ListenerRecord record : (CopyOnWriteArrayList<ListenerRecord>)this.listeners.entries) {
            if (!record.released) {
               // Each task runs on the listener's own handler, so delivery is asynchronous and
               // ordered per listener.
               record.handler.post(new SampleDispatchTask(record, elapsedMs, bytesTransferred, bitrate, 1));
            }
         }
      }
   }

   static {
      Long bitrate4300k = 4300000L;
      Long bitrate3200k = 3200000L;
      Long bitrate2400k = 2400000L;
      Long bitrate1700k = 1700000L;
      Long bitrate860k = 860000L;
      wifiBitrates = ListFactory.of(bitrate4300k, bitrate3200k, bitrate2400k, bitrate1700k, bitrate860k);
      Long bitrate1500k = 1500000L;
      Long bitrate980k = 980000L;
      Long bitrate750k = 750000L;
      Long bitrate520k = 520000L;
      Long bitrate290k = 290000L;
      twoGBitrates = ListFactory.of(bitrate1500k, bitrate980k, bitrate750k, bitrate520k, bitrate290k);
      Long bitrate2000k = 2000000L;
      Long bitrate1300k = 1300000L;
      Long bitrate1000k = 1000000L;
      threeGBitrates = ListFactory.of(bitrate2000k, bitrate1300k, bitrate1000k, bitrate860k, 610000L);
      Long bitrate2500k = 2500000L;
      Long bitrate1200k = 1200000L;
      Long bitrate970k = 970000L;
      Long bitrate680k = 680000L;
      fourGBitrates = ListFactory.of(bitrate2500k, bitrate1700k, bitrate1200k, bitrate970k, bitrate680k);
      Long bitrate4700k = 4700000L;
      Long bitrate2800k = 2800000L;
      Long bitrate2100k = 2100000L;
      fiveGBitrates = ListFactory.of(bitrate4700k, bitrate2800k, bitrate2100k, bitrate1700k, bitrate980k);
      Long bitrate2700k = 2700000L;
      Long bitrate1600k = 1600000L;
      fiveGMmwaveBitrates = ListFactory.of(bitrate2700k, bitrate2000k, bitrate1600k, bitrate1300k, bitrate1000k);
   }
}
