/*
 * Collects per-subscription throughput samples and serializes them into a JSON result. start()
 * runs a ThroughputSampleTask on a dedicated "Throughput" HandlerThread, fillJsonResult() writes
 * the uplink and downlink maps under a "subId_N" object, and stop() ends the thread and clears the
 * shared Profiler. The sample maps start null and reset() is what creates them, so hasData() and
 * fillJsonResult() need it to have run. Results count as present only once a location is known.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Public.EDebug;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ThroughputMeasurer implements Listener {
   public Context context;
   public Location location;
   public Config config;
   public Profiler collector;
   /**
    * Each maps a string key to an Integer-keyed map of values, and each entry becomes a JSON
    * object prefixed "UL_" or "DL_".
    */
   public HashMap uplinkSamples;
   public HashMap downlinkSamples;
   /**
    * Keyed by string, with each value read as a Collection and emitted as a JSON array.
    */
   public HashMap uplinkSampleArrays;
   public HashMap downlinkSampleArrays;
   public HashMap uplinkDetailedSamples;
   public HashMap downlinkDetailedSamples;
   public int subscriptionId;
   /**
    * Scratch fields: fillJsonResult stores each inner map here while iterating, so afterwards they
    * hold the last map visited.
    */
   public HashMap uplinkDetailTemp;
   public HashMap downlinkDetailTemp;
   public HashMap uplinkTempMap;
   public HashMap downlinkTempMap;
   public HandlerThread handlerThread;
   public boolean started;
   public volatile long resultTimestamp;

   @Override
   public final void fillJsonResult(JSONObject result) {
      if (!this.hasData()) {
         EDebug.l("ThroughputModule::getJsonResult: INVALID result");
         return;
      }
      System.currentTimeMillis();
      try {
         // An existing entry for this subscription is reused, so its data is merged rather than
         // replaced. An entry that is not a JSONObject fails the cast below and is caught.
         if (!result.has("subId_" + this.subscriptionId)) {
            result.put("subId_" + this.subscriptionId, new JSONObject());
         }
         JSONObject subResult = (JSONObject)result.get("subId_" + this.subscriptionId);
         for (String key : (Set<String>)this.downlinkSamples.keySet()) {
            if (!(this.downlinkTempMap = (HashMap)this.downlinkSamples.get(key)).isEmpty()) {
               JSONObject samples = new JSONObject();
               for (Integer sampleKey : (Set<Integer>)this.downlinkTempMap.keySet()) {
                  samples.put(String.valueOf(sampleKey), this.downlinkTempMap.get(sampleKey));
               }
               // For example, with subscriptionId 2 and downlinkSamples {"a": {0: 5}}, result
               // gains subId_2 -> DL_a -> {"0": 5}; keys with empty inner maps add nothing.
               if (samples.length() > 0) {
                  subResult.put("DL_" + key, samples);
               }
            }
         }
         for (String key : (Set<String>)this.uplinkSamples.keySet()) {
            if (!(this.uplinkTempMap = (HashMap)this.uplinkSamples.get(key)).isEmpty()) {
               JSONObject samples = new JSONObject();
               for (Integer sampleKey : (Set<Integer>)this.uplinkTempMap.keySet()) {
                  samples.put(String.valueOf(sampleKey), this.uplinkTempMap.get(sampleKey));
               }
               if (samples.length() > 0) {
                  subResult.put("UL_" + key, samples);
               }
            }
         }
         // Detailed samples are grouped under one "DetailedSamples" object, which is added only if
         // at least one direction produced an entry.
         JSONObject detailedSamples = new JSONObject();
         for (String key : (Set<String>)this.downlinkDetailedSamples.keySet()) {
            if (!(this.downlinkDetailTemp = (HashMap)this.downlinkDetailedSamples.get(key)).isEmpty()) {
               JSONObject samples = new JSONObject();
               for (Integer sampleKey : (Set<Integer>)this.downlinkDetailTemp.keySet()) {
                  samples.put(String.valueOf(sampleKey), this.downlinkDetailTemp.get(sampleKey));
               }
               if (samples.length() > 0) {
                  detailedSamples.put("DL_" + key, samples);
               }
            }
         }
         for (String key : (Set<String>)this.uplinkDetailedSamples.keySet()) {
            if (!(this.uplinkDetailTemp = (HashMap)this.uplinkDetailedSamples.get(key)).isEmpty()) {
               JSONObject samples = new JSONObject();
               for (Integer sampleKey : (Set<Integer>)this.uplinkDetailTemp.keySet()) {
                  samples.put(String.valueOf(sampleKey), this.uplinkDetailTemp.get(sampleKey));
               }
               if (samples.length() > 0) {
                  detailedSamples.put("UL_" + key, samples);
               }
            }
         }
         if (detailedSamples.length() > 0) {
            subResult.put("DetailedSamples", detailedSamples);
         }
         JSONObject sampleArrays = new JSONObject();
         for (String key : (Set<String>)this.downlinkSampleArrays.keySet()) {
            JSONArray array = new JSONArray((Collection)this.downlinkSampleArrays.get(key));
            if (array.length() > 0) {
               sampleArrays.put("DL_" + key, array);
            }
         }
         for (String key : (Set<String>)this.uplinkSampleArrays.keySet()) {
            JSONArray array = new JSONArray((Collection)this.uplinkSampleArrays.get(key));
            if (array.length() > 0) {
               sampleArrays.put("UL_" + key, array);
            }
         }
         if (sampleArrays.length() > 0) {
            subResult.put("DetailedSamplesArrays", sampleArrays);
         }
      } catch (Exception exception) {
         EDebug.l(exception);
      }
      Profiler.getInstance().stopCollecting();
      this.resultTimestamp = -1L;
   }

   @Override
   public final boolean hasData() {
      // All six maps must be non-null here. A null location alone makes the result invalid, even
      // when samples exist.
      return (!this.downlinkSamples.isEmpty() || !this.uplinkSamples.isEmpty() || !this.downlinkDetailedSamples.isEmpty() || !this.uplinkDetailedSamples.isEmpty() || !this.downlinkSampleArrays.isEmpty() || !this.uplinkSampleArrays.isEmpty()) && this.location != null;
   }

   @Override
   public final void start(Location startLocation, PState... states) {
      // Only a null array is rejected; a call with no states passes an empty array and still posts
      // a task.
      if (states == null) {
         EDebug.l("@ ThroughputModule::start(): pState == null");
         return;
      }
      Thread thread = this.handlerThread;
      // The thread is created on first use, again after stop() has released it, and recreated
      // after it has terminated.
      if (thread == null || thread.getState() == Thread.State.TERMINATED) {
         this.handlerThread = new HandlerThread("Throughput");
         this.handlerThread.start();
      }
      // A null location keeps whatever was stored before; a non-null one is copied, so later
      // changes to the caller's object do not reach it.
      if (startLocation != null) {
         this.location = new Location(startLocation);
      }
      // A new Handler is bound to the thread's looper on each call, so the task runs there rather
      // than on the caller's thread.
      new Handler(this.handlerThread.getLooper()).post(new ThroughputSampleTask(this, false, states));
   }

   @Override
   public final String getName() {
      return "Throughput";
   }

   @Override
   public final void stop() {
      HandlerThread thread = this.handlerThread;
      if (thread != null) {
         thread.quit();
         // Clearing the field makes the next start() create a new thread instead of using the one
         // that was quit.
         this.handlerThread = null;
      }

      Profiler.getInstance().stopCollecting();
      Profiler profiler = Profiler.getInstance();
      // Locking the profiler keeps the flag change and both clears together with respect to other
      // code synchronized on the same instance.
      synchronized (profiler) {
         profiler.active = false;
         profiler.pendingSamples.clear();
         profiler.pendingResults.clear();
      }
   }

   @Override
   public final void reset() {
      this.downlinkTempMap = new HashMap<>();
      this.uplinkTempMap = new HashMap<>();
      this.downlinkSamples = new HashMap<>();
      this.uplinkSamples = new HashMap<>();
      this.downlinkDetailTemp = new HashMap<>();
      this.uplinkDetailTemp = new HashMap<>();
      this.downlinkDetailedSamples = new HashMap<>();
      this.uplinkDetailedSamples = new HashMap<>();
      this.subscriptionId = 0;
      this.downlinkSampleArrays = new HashMap<>();
      this.uplinkSampleArrays = new HashMap<>();
      this.resultTimestamp = -1L;
   }
}
