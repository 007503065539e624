package unnamed

import android.content.Context
import android.os.Bundle
import org.json.JSONObject

/** Gives the analytics SDKs the application context and the event parameters they accept. */
class AnalyticsDispatcher(context: Context) {
    val context: Context = context.applicationContext

    companion object {
        /**
         * Converts event props to Firebase parameters, which are strings, longs or doubles:
         * whole numbers become longs, other numbers doubles, null values are left out and any
         * other value (booleans, nested JSON) is passed as its string form.
         */
        @JvmStatic
        fun toBundle(props: Map<String, Any?>): Bundle {
            val bundle = Bundle()
            props.forEach { (key, value) ->
                when (value) {
                    null, JSONObject.NULL -> Unit
                    is String -> bundle.putString(key, value)
                    is Int, is Long, is Short, is Byte -> bundle.putLong(key, (value as Number).toLong())
                    is Number -> bundle.putDouble(key, value.toDouble())
                    else -> bundle.putString(key, value.toString())
                }
            }
            return bundle
        }
    }
}
