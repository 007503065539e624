/*
 * A JSON object prefilled with app, player, variant and device-type identifiers, plus a
 * first_impression flag that is always true.
 */
package unnamed;

import org.json.JSONObject;

public final class PlayerPayload extends JSONObject {
    public PlayerPayload(String appId, String playerId, String variantId, Ms0 backendClient) {
        try {
            put("app_id", appId);
            put("player_id", playerId);
            put("variant_id", variantId);
            put("device_type", ((eT) backendClient.b).a().a());
            put("first_impression", true);
        } catch (Throwable th) {
            // JSONException is checked, so any failure from put or from the device-type lookup is
            // rethrown unchanged without being declared.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
