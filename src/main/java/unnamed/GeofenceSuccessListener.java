package unnamed;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.bradania.android.sdk.Models.SimpleLocation;
import com.bradania.android.sdk.Public.EDebug;

/**
 * kind 0 stores the big-area geofence location; any other kind stores a regular geofence location.
 */
public final class GeofenceSuccessListener implements OnSuccessListener {
   public final int kind;
   public final GeofenceHelper helper;
   public final Location location;

   public GeofenceSuccessListener(GeofenceHelper helper, Location location, int kind) {
      this.kind = kind;
      this.helper = helper;
      this.location = location;
   }

   @Override
   public final void onSuccess(Object result) {
      int kind = this.kind;
      Void unused = (Void)result;
      switch(kind) {
      case 0:
         GeofenceHelper bigAreaHelper = this.helper;
         bigAreaHelper.getClass();
         EDebug.l("GeofenceHelper::registerBigGeofence::onSuccess");
         PreferencesStore bigAreaPrefs = PreferencesStore.getInstance(bigAreaHelper.context);
         SimpleLocation bigAreaLocation = SimpleLocation.create(this.location);
         String bigAreaJson = bigAreaHelper.json.toJson(bigAreaLocation);
         bigAreaPrefs.getClass();
         EDebug.l("PREF:setBigTestAreaLocationsJson: " + bigAreaJson);
         bigAreaPrefs.setStringPref("TEST_BIG_AREA_LOCATION_JSON", bigAreaJson);
         break;
      default:
         EDebug.l("GeofenceHelper::registerGeofence::onSuccess");
         Gson parser = this.helper.json;
         PreferencesStore prefs = PreferencesStore.getInstance(this.helper.context);
         SimpleLocation simpleLocation = SimpleLocation.create(this.location);
         prefs.getClass();
         EDebug.l("PREF:getTestFirstLocationsJson");
         // The first location is written only while none is stored, so later successes keep the
         // original.
         if (prefs.getStringPref("TEST_FIRST_LOCATIONS_JSON", (String)null) == null) {
            String firstJson = parser.toJson(simpleLocation);
            EDebug.l("PREF:setTestFirstLocationsJson: " + firstJson);
            prefs.setStringPref("TEST_FIRST_LOCATIONS_JSON", firstJson);
         }

         // The last active location is overwritten on every success.
         String lastJson = parser.toJson(simpleLocation);
         EDebug.l("PREF:setLastActiveTestGeofenceLocation: " + lastJson);
         prefs.setStringPref("LAST_ACTIVE_TEST_GEOFENCE_LOCATION", lastJson);
      }

   }
}
