/*
 * Keeps identifiers, location, geofence settings and similar values in the default
 * SharedPreferences, posts report strings over HTTP, and wires a transport runtime graph from the
 * same context. getInstance creates one mode-0 store holding the application context. Every
 * preference method fetches the default preferences from that context on each call, so a store
 * made with the mode-only constructor and never given a context fails on its first preference
 * access. Setters write with apply(), and JSON-valued settings are decoded with Gson on read.
 * Failures in decoding and reporting are logged and become null, empty or false results.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.location.Location;
import android.preference.PreferenceManager;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.GeofenceTestAction;
import com.bradania.android.sdk.Models.SimpleLocation;
import com.bradania.android.sdk.Public.EDebug;
import com.bumptech.glide.load.model.DirectResourceLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceUriLoader;
import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;
import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Provider;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads and writes the default shared preferences of the stored context. Depending on mode, it
 * also acts as Glide's loader factory for raw resources as AssetFileDescriptors.
 */
public final class PreferencesStore implements ModelLoaderFactory {
   /**
    * Assigned only inside the synchronized getInstance; volatile makes the published store visible
    * to threads that read the field directly.
    */
   public static volatile PreferencesStore instance = null;
   /**
    * Chooses the Glide loader in build: 2 selects the direct resource-id loader, and any other
    * value selects the resource-URI loader.
    */
   public final int mode;
   /**
    * Null after the mode-only constructor until getInstance fills it; every preference method and
    * buildGraph depend on it.
    */
   public Context context;

   /**
    * Returns the given store's context, which is null for a store that never received one.
    */
   public static Context getContext(PreferencesStore store) {
      return store.context;
   }

   public PreferencesStore(Context context, int mode) {
      this.mode = mode;
      this.context = context;
   }

   public PreferencesStore(int mode) {
      this.mode = mode;
   }

   /**
    * The first call wins. It stores the application context rather than the caller's, and later
    * calls return the same store and ignore their argument. A null context on that first call
    * throws before any store is published.
    */
   public static synchronized PreferencesStore getInstance(Context context) {
      if (instance == null) {
         PreferencesStore store = new PreferencesStore(0);
         store.context = context.getApplicationContext();
         instance = store;
      }

      return instance;
   }

   // Copies the known fields of every "subId_" subscription into a compact object.
   public static JSONObject convertSubscriptions(PreferencesStore store, JSONObject source) {
      // Collects one filtered object per surviving subscription, keyed by its original name.
      JSONObject result = new JSONObject();

      try {
         // Without a "Subscriptions" key the result stays empty, and the method returns {}.
         if (source.has("Subscriptions")) {
            JSONObject subscriptions = source.getJSONObject("Subscriptions");
            // names() is null for an empty Subscriptions object; the length call then throws, and
            // the catch returns {}, the same as having no subscriptions.
            JSONArray names = subscriptions.names();

            for (int i = 0; i < names.length(); i++) {
               String name = names.getString(i);
               // Only "subId_" keys are copied, e.g. "subId_1"; any other sibling key is skipped.
               if (name.startsWith("subId_")) {
                  JSONObject subscription = subscriptions.getJSONObject(name);
                  JSONObject filtered = new JSONObject();
                  // Each field is copied only when present. getInt and getLong also accept numeric
                  // strings such as "262". A value that cannot be coerced throws, sending the
                  // whole conversion to the catch, which yields {}.
                  if (subscription.has("MCC")) {
                     filtered.put("MCC", subscription.getInt("MCC"));
                  }

                  if (subscription.has("MNC")) {
                     filtered.put("MNC", subscription.getInt("MNC"));
                  }

                  if (subscription.has("LAC")) {
                     filtered.put("LAC", subscription.getInt("LAC"));
                  }

                  if (subscription.has("TAC")) {
                     filtered.put("TAC", subscription.getInt("TAC"));
                  }

                  if (subscription.has("CellID")) {
                     filtered.put("CellID", subscription.getInt("CellID"));
                  }

                  if (subscription.has("NetworkType")) {
                     filtered.put("NetworkType", subscription.getString("NetworkType"));
                  }

                  if (subscription.has("CellBandwidths")) {
                     filtered.put("CellBandwidths", subscription.getString("CellBandwidths"));
                  }

                  if (subscription.has("ActiveConnType")) {
                     filtered.put("ActiveConnType", subscription.getString("ActiveConnType"));
                  }

                  if (subscription.has("ChNumber")) {
                     filtered.put("ChNumber", subscription.getInt("ChNumber"));
                  }

                  if (subscription.has("NetworkOperator")) {
                     filtered.put("NetworkOperator", subscription.getString("NetworkOperator"));
                  }

                  if (subscription.has("NetworkOperatorName")) {
                     filtered.put("NetworkOperatorName", subscription.getString("NetworkOperatorName"));
                  }

                  if (subscription.has("SimOperator")) {
                     filtered.put("SimOperator", subscription.getString("SimOperator"));
                  }

                  if (subscription.has("NetworkCountryIso")) {
                     filtered.put("NetworkCountryIso", subscription.getString("NetworkCountryIso"));
                  }

                  if (subscription.has("SimCountryIso")) {
                     filtered.put("SimCountryIso", subscription.getString("SimCountryIso"));
                  }

                  if (subscription.has("PhoneType")) {
                     filtered.put("PhoneType", subscription.getString("PhoneType"));
                  }

                  if (subscription.has("Roaming")) {
                     // getBoolean also accepts the strings "true" and "false", ignoring case.
                     filtered.put("Roaming", subscription.getBoolean("Roaming"));
                  }

                  if (subscription.has("PS_Connected")) {
                     filtered.put("PS_Connected", subscription.getInt("PS_Connected"));
                  }

                  if (subscription.has("PS_Connecting")) {
                     filtered.put("PS_Connecting", subscription.getInt("PS_Connecting"));
                  }

                  if (subscription.has("PS_Disconnected")) {
                     filtered.put("PS_Disconnected", subscription.getInt("PS_Disconnected"));
                  }

                  if (subscription.has("PS_Suspended")) {
                     filtered.put("PS_Suspended", subscription.getInt("PS_Suspended"));
                  }

                  if (subscription.has("PS_Unknown")) {
                     filtered.put("PS_Unknown", subscription.getInt("PS_Unknown"));
                  }

                  if (subscription.has("CellList")) {
                     // CellList must be a JSON object; it is copied whole, without filtering its
                     // contents.
                     filtered.put("CellList", subscription.getJSONObject("CellList"));
                  }

                  if (subscription.has("out_of_serv_state_num")) {
                     filtered.put("out_of_serv_state_num", subscription.getInt("out_of_serv_state_num"));
                  }

                  if (subscription.has("out_of_serv_state_tim")) {
                     filtered.put("out_of_serv_state_tim", subscription.getInt("out_of_serv_state_tim"));
                  }

                  if (subscription.has("in_serv_state_tim")) {
                     filtered.put("in_serv_state_tim", subscription.getInt("in_serv_state_tim"));
                  }

                  if (subscription.has("emerg_only_state_tim")) {
                     filtered.put("emerg_only_state_tim", subscription.getInt("emerg_only_state_tim"));
                  }

                  if (subscription.has("power_off_state_tim")) {
                     filtered.put("power_off_state_tim", subscription.getInt("power_off_state_tim"));
                  }

                  if (subscription.has("MTC_Num")) {
                     filtered.put("MTC_Num", subscription.getInt("MTC_Num"));
                  }

                  if (subscription.has("MOC_Num")) {
                     filtered.put("MOC_Num", subscription.getInt("MOC_Num"));
                  }

                  if (subscription.has("MTC_Dur")) {
                     filtered.put("MTC_Dur", subscription.getInt("MTC_Dur"));
                  }

                  if (subscription.has("MOC_Dur")) {
                     filtered.put("MOC_Dur", subscription.getInt("MOC_Dur"));
                  }

                  if (subscription.has("Volte_ava")) {
                     filtered.put("Volte_ava", subscription.getInt("Volte_ava"));
                  }

                  if (subscription.has("Camped_lte_tot")) {
                     filtered.put("Camped_lte_tot", subscription.getInt("Camped_lte_tot"));
                  }

                  if (subscription.has("CDr_Num_gsm")) {
                     filtered.put("CDr_Num_gsm", subscription.getInt("CDr_Num_gsm"));
                  }

                  if (subscription.has("CDr_Num_3g")) {
                     filtered.put("CDr_Num_3g", subscription.getInt("CDr_Num_3g"));
                  }

                  if (subscription.has("CDr_Num_lte")) {
                     filtered.put("CDr_Num_lte", subscription.getInt("CDr_Num_lte"));
                  }

                  if (subscription.has("BadMos_Num_gsm")) {
                     filtered.put("BadMos_Num_gsm", subscription.getInt("BadMos_Num_gsm"));
                  }

                  if (subscription.has("BadMos_Num_3g")) {
                     filtered.put("BadMos_Num_3g", subscription.getInt("BadMos_Num_3g"));
                  }

                  if (subscription.has("BadMos_Num_Lte")) {
                     filtered.put("BadMos_Num_Lte", subscription.getInt("BadMos_Num_Lte"));
                  }

                  if (subscription.has("CallBlockGSM")) {
                     filtered.put("CallBlockGSM", subscription.getInt("CallBlockGSM"));
                  }

                  if (subscription.has("CallBlock3G")) {
                     filtered.put("CallBlock3G", subscription.getInt("CallBlock3G"));
                  }

                  if (subscription.has("CallBlockLTE")) {
                     filtered.put("CallBlockLTE", subscription.getInt("CallBlockLTE"));
                  }

                  if (subscription.has("CallBlockNR")) {
                     filtered.put("CallBlockNR", subscription.getInt("CallBlockNR"));
                  }

                  // A subscription with none of the listed fields is dropped, so {"subId_2":
                  // {"Other": 1}} adds nothing.
                  if (filtered.length() > 0) {
                     result.put(name, filtered);
                  }
               }
            }
         }

         // Timestamps and Subscriptions are emitted only when at least one subscription survived;
         // otherwise the result is {}, even if timestamps were present.
         JSONObject wrapped = new JSONObject();
         if (result.length() > 0) {
            if (source.has("StartTimestamp")) {
               wrapped.put("StartTimestamp", source.getLong("StartTimestamp"));
            }

            if (source.has("FinishTimestamp")) {
               wrapped.put("FinishTimestamp", source.getLong("FinishTimestamp"));
            }

            wrapped.put("Subscriptions", result);
         }

         return wrapped;
      } catch (Exception e) {
         // Any JSON error discards the partial output and returns a fresh empty object.
         EDebug.l(e);
         return new JSONObject();
      }
   }

   public String getCustomerTag() {
      // Logs the call, then returns "" when no tag was stored.
      EDebug.l("PREF:getCustomerTag");
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      String tag = prefs.getString("SPROBE_CUSTOMER_TAG_KEY", "");
      return tag;
   }

   public float getFloatPref(String key) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      // Returns 0.0 when the key is absent. As with the other typed getters, a value stored under
      // a different type throws ClassCastException.
      return prefs.getFloat(key, 0.0F);
   }

   public String getMsisdn() {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      // Returns "" when unset.
      String msisdn = prefs.getString("SPROBE_MSISDN_KEY", "");
      return msisdn;
   }

   public String getUserIdString() {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      String userId = prefs.getString("SPROBE_USERID_STRING_KEY", "");
      return userId;
   }

   public int getMinValidAccuracy() {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      // Defaults to 300 when nothing was stored.
      return prefs.getInt("LOCATION_HELPER_MIN_VALID_ACCURACY", 300);
   }

   public long getLongPref(String key, long defaultValue) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      return prefs.getLong(key, defaultValue);
   }

   public static void logError(Throwable error) {
      // getMessage() may be null, which concatenates as "null" in the log line.
      EDebug.l(error, "@ PreferencesUtils -> " + error.getMessage());
   }

   public Config getGeofenceConfig() {
      // Returns null both for an unset key and for any decoding failure, since every Throwable is
      // caught; a stored JSON null also decodes to null.
      try {
         String json = this.getStringPref("SPROBE_GEOFENCE_CONFIG_KEY", "");
         if (json.isEmpty()) {
            EDebug.l("PREF:getGeofenceConfig:jsonStr.isEmpty()");
            return null;
         }

         // Gson fills Config's fields from the matching JSON member names.
         return (Config) new Gson().fromJson(json, Config.class);
      } catch (Throwable e) {
         logError(e);
         return null;
      }
   }

   public Map getGeofenceActions() {
      try {
         String json = this.getStringPref("SPROBE_GEOFENCE_ACTION_LIST_KEY", "");
         if (json.isEmpty()) {
            EDebug.l("PREF:getMapGeofenceActions:jsonStr.isEmpty()");
            return null;
         }

         // The anonymous TypeToken subclass keeps the generic type, so Gson builds
         // GeofenceTestAction lists inside the map instead of generic maps.
         Type type = (new TypeToken<Map<String, List<GeofenceTestAction>>>() {}).getType();
         return (Map) new Gson().fromJson(json, type);
      } catch (Throwable e) {
         logError(e);
         return null;
      }
   }

   public HashMap getStartLocationPoints() {
      try {
         String json = this.getStringPref("SPROBE_GRID_START_LOCATION_POINT_KEY", "");
         if (json.isEmpty()) {
            EDebug.l("PREF:getMapOfStartLocationPoints:jsonStr.isEmpty()");
            return null;
         }

         // Uses the same technique, giving SimpleLocation values keyed by string.
         Type type = (new TypeToken<HashMap<String, SimpleLocation>>() {}).getType();
         return (HashMap) new Gson().fromJson(json, type);
      } catch (Throwable e) {
         logError(e);
         return null;
      }
   }

   public String getStringPref(String key, String defaultValue) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      // The JSON getters above call this with "" as the default and treat "" as not set.
      return prefs.getString(key, defaultValue);
   }

   public Integer getUserId() {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      // -1 is returned when the key is absent or when neither the int form nor the string form can
      // be read.
      Integer userId = -1;
      if (prefs.contains("SPROBE_user_id")) {
         try {
            // getInt throws ClassCastException when the key holds a string, which routes control
            // into the fallback below.
            userId = prefs.getInt("SPROBE_user_id", -1);
         } catch (Exception e) {
            EDebug.l(e, "getUserId");

            // Older versions stored the id as a string; migrate it to an int.
            try {
               String stored = prefs.getString("SPROBE_user_id", (String)null);
               if (stored != null) {
                  // Parses the stored text, e.g. "42" becomes 42, then rewrites it as an int so
                  // the next call takes the getInt path. A non-numeric string throws
                  // NumberFormatException before assignment, is logged, and leaves -1.
                  userId = Integer.parseInt(stored);
                  Object[] args = new Object[]{userId};
                  EDebug.l("setUserId:%d", args);
                  this.setIntPref("SPROBE_user_id", userId);
               }
            } catch (Exception parseError) {
               EDebug.l(parseError, "getUserId");
            }
         }
      }

      // Logs and returns the final value, including -1.
      EDebug.l("getUserId:%d", userId);
      return userId;
   }

   public String getUniqueId() {
      // "" is returned only when reading the preferences throws before anything is read or
      // generated.
      String uniqueId = "";

      try {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
         String stored = prefs.getString("SPROBE_UniqueID", "");
         uniqueId = stored;
         // The first call generates a random UUID and persists it; later calls read back that same
         // value.
         if (stored.isEmpty()) {
            String generated = UUID.randomUUID().toString();
            uniqueId = generated;
            Object[] setArgs = new Object[]{generated};
            EDebug.l("setUniqueID:%s", setArgs);
            this.setStringPref("SPROBE_UniqueID", generated);
            Object[] prefArgs = new Object[]{generated};
            EDebug.l("PREF:UniqueID:%s", prefArgs);
         }
      } catch (Exception e) {
         EDebug.l(e);
      }

      return uniqueId;
   }

   public String getCustomerId() {
      EDebug.l("PREF:getCustomerID");
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      String customerId = prefs.getString("SPROBE_CUSTOMER_ID_KEY", "");
      return customerId;
   }

   public boolean isBackgroundNetworkEnabled() {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      // Defaults to true when never set.
      return prefs.getBoolean("SPROBE_BACKGROUND_NETWORK_TESTS_KEY", true);
   }

   public void saveLocation(Location location) {
      // A null location is ignored, and the previously stored values stay in place.
      if (location != null) {
         try {
            // Each value is stored as a string in its own apply(), so a failure midway leaves
            // earlier keys updated and later ones unchanged.
            String latitude = String.valueOf(location.getLatitude());
            this.setStringPref("SPROBE_LOCATION_LAT_KEY", latitude);
            String longitude = String.valueOf(location.getLongitude());
            this.setStringPref("SPROBE_LOCATION_LON_KEY", longitude);
            String accuracy = String.valueOf(location.getAccuracy());
            this.setStringPref("SPROBE_LOCATION_ACC_KEY", accuracy);
            String provider = location.getProvider();
            // Passing a null provider to putString removes the provider key, because
            // SharedPreferences treats null that way.
            this.setStringPref("SPROBE_LOCATION_PROVIDER_KEY", provider);
            String time = String.valueOf(location.getTime());
            this.setStringPref("SPROBE_LOCATION_TIME_KEY", time);
         } catch (Throwable e) {
            logError(e);
         }

      }
   }

   // Posts the report to "<base url>/logCI" and retries until the third attempt.
   public boolean sendReport(String data, int attempt) {
      Context context = this.context;
      HttpURLConnection connection = null;
      // Stays -1 if anything before getResponseCode throws, which counts as a failure below.
      int responseCode = -1;
      String prepared = data;

      try {
         // The config URL is the default. A non-null URL from ConfigLoader replaces it, and
         // "/logCI" is appended to whichever wins.
         String url = AppConfig.buildConfig(context).serverUrl;
         EDebug.l("ReportIssueHelper:send: URL by SDK -> " + url);
         String overrideUrl = ConfigLoader.getSendResultsUrl(context);
         if (overrideUrl != null) {
            url = overrideUrl;
         }

         EDebug.l("ReportIssueHelper:send: final URL -> " + url + "/logCI");
         connection = (HttpURLConnection) new URL(url + "/logCI").openConnection();
         connection.setRequestMethod("POST");
         connection.setRequestProperty("Content-Type", "application/json");
         // Chunk length 0 asks HttpURLConnection for its default chunk size, so the body length
         // need not be known in advance.
         connection.setChunkedStreamingMode(0);
         connection.setDoOutput(true);
         connection.setDoInput(true);
         // Connecting and reading each give up after 5000 ms.
         connection.setConnectTimeout(5000);
         connection.setReadTimeout(5000);
         DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
         prepared = data.replace("\\\\u", "\\u");
         EDebug.l("ReportIssueHelper:! -> send: Prepared data -> " + prepared);
         stream.writeBytes(prepared);
         stream.flush();
         stream.close();
         responseCode = connection.getResponseCode();
         EDebug.l("ReportIssueHelper:send:Response:" + connection.getResponseMessage());
         EDebug.l("ReportIssueHelper:send:Retry:" + attempt + ":" + responseCode);
      } catch (Exception e) {
         EDebug.l(e, "ReportIssueHelper:send: %d", attempt);
      } finally {
         if (connection != null) {
            // Runs on both success and failure, releasing the connection before any retry.
            connection.disconnect();
         }
      }

      // Only HTTP 200 counts as success; other 2xx codes are retried like failures.
      if (responseCode == 200) {
         return true;
      }

      // Retries run at once, with no pause, and carry the already prepared text. Starting at
      // attempt 1 gives three tries: 1 fails and becomes 2, 2 fails and becomes 3, and 3 < 3 is
      // false, so false is returned. Starting at 0 gives four tries.
      if (attempt < 3) {
         int nextAttempt = attempt + 1;
         EDebug.l("ReportIssueHelper:send:Retry:" + nextAttempt + ":" + responseCode);
         return this.sendReport(prepared, nextAttempt);
      }

      return false;
   }

   public void setFloatPref(String key, float value) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      // Every setter uses apply(): the in-memory value is visible to the getters immediately,
      // while the disk write happens asynchronously and reports no failure.
      prefs.edit().putFloat(key, value).apply();
   }

   public void setIntPref(String key, int value) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      prefs.edit().putInt(key, value).apply();
   }

   public void setLongPref(String key, long value) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      prefs.edit().putLong(key, value).apply();
   }

   public void setStringPref(String key, String value) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      prefs.edit().putString(key, value).apply();
   }

   public void setBooleanPref(String key, boolean value) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      prefs.edit().putBoolean(key, value).apply();
   }

   @Override
   public ModelLoader build(MultiModelLoaderFactory result) {
      // Mode 2 loads resource ids directly, opening them as AssetFileDescriptors (the same opening
      // as openRawResource below, done by Glide's own opener, which is not public). Every other mode
      // loads resource URIs through the Integer loader that the multi-factory builds.
      switch(this.mode) {
      case 2:
         return DirectResourceLoader.assetFileDescriptorFactory(this.context).build(result);
      default:
         // The mode-0 store from getInstance takes this branch.
         return ResourceUriLoader.newAssetFileDescriptorFactory(this.context).build(result);
      }
   }

   /**
    * Nothing to release, because the factory holds only the context and the mode.
    */
   @Override
   public void teardown() {
   }

   public Class getResourceClass() {
      // Matches the type that openRawResource returns and closeResource expects.
      return AssetFileDescriptor.class;
   }

   public Object openRawResource(int resourceId, Resources.Theme theme, Resources resources) {
      // Throws Resources.NotFoundException for an unknown id.
      return resources.openRawResourceFd(resourceId);
   }

   /**
    * Expects the AssetFileDescriptor from openRawResource; any other object fails the cast with
    * ClassCastException.
    */
   public void closeResource(Object resource) throws IOException {
      ((AssetFileDescriptor)resource).close();
   }

   /**
    * Wires the data-transport runtime graph (the providers of Google's TransportRuntime: executor,
    * backend registry, event store, scheduler, uploader) from the stored context. Throws
    * IllegalStateException when context is null, e.g. after the mode-only constructor.
    */
   public RuntimeComponent buildGraph() {
      Context context = this.context;
      if (context == null) {
         throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      } else {
         RuntimeComponent component = new RuntimeComponent();
         // DoubleCheck.provider memoizes: the wrapped factory runs on the first get(), and that
         // one instance is reused for every later call.
         component.baseProvider = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());
         // Exposes the stored context as a factory that always returns it.
         Factory contextHolder = InstanceFactory.create(context);
         component.contextHolder = contextHolder;
         // Combines the context with the event and uptime clocks and feeds the result to the
         // backend registry.
         Factory contextFactory = CreationContextFactory_Factory.create(contextHolder, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create());
         component.contextProvider = DoubleCheck.provider(MetadataBackendRegistry_Factory.create(contextHolder, contextFactory));
         // Factories capture their arguments when they are created, so each component field must
         // be assigned before it is read back as here; reading one earlier would pass null.
         Factory firstHolder = component.contextHolder;
         // Builds the schema manager from the context, database-name and schema-version factories.
         component.indexedFactory = SchemaManager_Factory.create(firstHolder, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create());
         Provider dynamicProvider = component.dynamicProvider = DoubleCheck.provider(EventStoreModule_PackageNameFactory.create(firstHolder));
         Factory indexedFactory = component.indexedFactory;
         // This single memoized event store is passed in several argument positions below, so all
         // of those roles share one SQLite store instance.
         Provider combinedProvider = DoubleCheck.provider(SQLiteEventStore_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), EventStoreModule_StoreConfigFactory.create(), indexedFactory, dynamicProvider));
         component.combinedProvider = combinedProvider;
         Factory constantFactory = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());
         Factory secondHolder = component.contextHolder;
         // Builds the work scheduler from the context, the store, the scheduling config and the
         // uptime clock; this is why the store provider must exist first.
         Factory holder = SchedulingModule_WorkSchedulerFactory.create(secondHolder, combinedProvider, constantFactory, TimeModule_UptimeClockFactory.create());
         Provider baseProvider = component.baseProvider;
         Provider contextProvider = component.contextProvider;
         // Gives the scheduler factory the executor, the backend registry, the work scheduler, and
         // the store twice.
         Factory parser = DefaultScheduler_Factory.create(baseProvider, contextProvider, holder, combinedProvider, combinedProvider);
         Factory store = Uploader_Factory.create(secondHolder, contextProvider, combinedProvider, holder, baseProvider, combinedProvider, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), combinedProvider);
         Factory bundle = WorkInitializer_Factory.create(baseProvider, combinedProvider, holder, combinedProvider);
         // Memoized, so every get() on rootProvider returns the same runtime, built from the
         // clocks, scheduler, uploader and work initializer.
         component.rootProvider = DoubleCheck.provider(TransportRuntime_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), parser, store, bundle));
         return component;
      }
   }
}
