/*
 * Runs a login off the main thread and settles a React Native promise with a map that holds either
 * a "value" int or an "error" map carrying a code and message. Both a thrown exception and a
 * missing hardware ID end in a resolved promise, so JavaScript callers must check the map for an
 * "error" key.
 */
package unnamed

import com.norrebex.gamebooster.turbomodule.auth.NativeAuthModule
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginCoroutine(
    private val promise: Promise,
    private val authModule: NativeAuthModule,
    private val block: (LoginParams) -> Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Any exception thrown here resolves the promise with an error map instead of rejecting
        // it.
        val result = runCatching {
            val repository = authModule.repository
            val context = authModule.reactApplicationContext
            // LoginTask is the suspend block run on the IO dispatcher, so its return value becomes
            // result; the repository and context are read before the switch.
            withContext(Dispatchers.IO, LoginTask(repository, context, block))
        }.getOrElse { throwable ->
            return promise.resolve(
                Arguments.createMap().apply {
                    putMap("error", Arguments.createMap().apply {
                        putString("code", "AUTH_LOGIN_FAILED")
                        putString("message", throwable.message ?: "Login failed.")
                    })
                }
            )
        }

        // A missing hardware ID is reported the same way as an exception, with its own error code.
        when (result) {
            is LoginSuccess -> promise.resolve(
                Arguments.createMap().apply {
                    putInt("value", result.value)
                }
            )

            HardwareIdUnavailable -> promise.resolve(
                Arguments.createMap().apply {
                    putMap("error", Arguments.createMap().apply {
                        putString("code", "AUTH_HARDWARE_ID_UNAVAILABLE")
                        putString("message", "Hardware ID is unavailable.")
                    })
                }
            )
        }
    }
}
