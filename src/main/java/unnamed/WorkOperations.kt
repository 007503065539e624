package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.work.Operation
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import java.util.concurrent.ExecutionException

object WorkOperations {
    /**
     * Settles [promise] once WorkManager has finished [operation], on the main thread of
     * [context]. Success resolves [successMap] (null resolves null). A failed operation rejects
     * with [errorCode] and [errorMessage] when [rejectOnFailure] is true; otherwise it resolves
     * `{error: {code, message}}`.
     */
    @JvmStatic
    fun resolveWhenComplete(
        context: Context,
        operation: Operation,
        promise: Promise,
        successMap: WritableMap?,
        errorCode: String,
        errorMessage: String,
        rejectOnFailure: Boolean,
    ) {
        val result = operation.result
        result.addListener({
            try {
                result.get()
                promise.resolve(successMap)
            } catch (e: Exception) {
                val cause = if (e is ExecutionException) e.cause ?: e else e
                if (rejectOnFailure) {
                    promise.reject(errorCode, errorMessage, cause)
                } else {
                    promise.resolve(
                        Arguments.createMap().apply {
                            putMap(
                                "error",
                                Arguments.createMap().apply {
                                    putString("code", errorCode)
                                    putString("message", errorMessage)
                                },
                            )
                        },
                    )
                }
            }
        }, ContextCompat.getMainExecutor(context))
    }
}
