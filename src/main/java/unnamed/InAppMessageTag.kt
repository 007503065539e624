/*
 * Reads an optional "adds" object and "removes" array from JSON, leaving each null when its key is
 * absent.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class InAppMessageTag
    /**
     * A key that is present but holds a different JSON type makes the getter throw.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) {
    val adds: JSONObject? =
        if (json.has("adds")) {
            json.getJSONObject("adds")
        } else {
            null
        }
    val removes: JSONArray? =
        if (json.has("removes")) {
            json.getJSONArray("removes")
        } else {
            null
        }

    companion object {}

    override fun toString(): String = "OSInAppMessageTag{adds=$adds, removes=$removes}"

}
