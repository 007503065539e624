/*
 * Reads pageId from a JSON object, giving null when the key is missing.
 */
package unnamed

import org.json.JSONObject

open class PageInfo(jsonObject: JSONObject) {
    val pageId: String?

    init {
        pageId = jsonObject.optString("pageId", null)
        jsonObject.optString("pageIndex", null)
    }

    companion object
}
