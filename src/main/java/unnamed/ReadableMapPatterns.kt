package unnamed

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType

/**
 * Reads the string array under [key] as a URL-pattern list. An absent or null key gives an empty list,
 * and entries that are not strings are skipped.
 */
fun ReadableMap.readPatterns(key: String): List<String> {
    if (!hasKey(key) || isNull(key)) return emptyList()
    val array: ReadableArray = getArray(key) ?: return emptyList()
    val patterns = ArrayList<String>(array.size())
    for (i in 0 until array.size()) {
        if (array.getType(i) == ReadableType.String) {
            array.getString(i)?.let { patterns.add(it) }
        }
    }
    return patterns
}
