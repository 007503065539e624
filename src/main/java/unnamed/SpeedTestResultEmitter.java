/*
 * Turns a finished speed test result into a React Native map and emits it through the module's
 * onSpeedTestFinished call. Nothing is sent unless a module instance exists and it has an event
 * emitter callback. Null string fields become empty strings, and the cell-info types become the
 * connection list.
 */
package unnamed;

import com.norrebex.gamebooster.turbomodule.speedtest.NativeSpeedTestModule;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.bradania.android.sdk.Public.Model.SCellInfo;
import com.bradania.android.sdk.Public.Server;
import com.bradania.android.sdk.Public.SpeedTestResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SpeedTestResultEmitter {
    public static void emitSpeedTestResult(SpeedTestResult result) {
        NativeSpeedTestModule module = NativeSpeedTestModule.instance;
        if (module != null && NativeSpeedTestModule.eventEmitterCallbackOf(module) != null) {
            Server server = result.getServer();
            WritableMap payload = Arguments.createMap();
            // Speeds go through floatValue first, so the double sent carries only float precision.
            payload.putDouble("downloadSpeed", result.getDownloadSpeed().floatValue());
            payload.putDouble("uploadSpeed", result.getUploadSpeed().floatValue());
            Number ping = result.getPing();
            // Ping is truncated, not rounded: 23.9 is sent as 23.
            payload.putInt("ping", ping.intValue());
            String domain = server.Domain;
            if (domain == null) {
                domain = "";
            }
            payload.putString("domain", domain);
            String countryCode = server.Location_2.CountryCode;
            if (countryCode == null) {
                countryCode = "";
            }
            payload.putString("countryCode", countryCode);
            String cityName = result.getCityName();
            if (cityName == null) {
                cityName = "";
            }
            payload.putString("cityName", cityName);
            String country = server.Location_2.Country;
            if (country == null) {
                country = "";
            }
            payload.putString("country", country);
            String city = server.Location_2.City;
            if (city == null) {
                city = "";
            }
            payload.putString("city", city);
            List<SCellInfo> list = result.getsCellInfoList();
            Iterable<SCellInfo> cellInfos = list;
            // The capacity is the list's size, since a List is a Collection; the default of 10
            // applies only to other iterables.
            ArrayList connectionTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cellInfos, 10));
            for (SCellInfo info : cellInfos) {
                connectionTypes.add(info.getType());
            }
            // One entry per cell info, in list order; an empty list sends an empty array.
            payload.putArray("connectionsType", Arguments.fromList(connectionTypes));
            // networkType is always sent as an explicit null.
            payload.putNull("networkType");
            module.emitOnSpeedTestFinished(payload);
        }
    }
}
