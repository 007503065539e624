package unnamed

import com.norrebex.gamebooster.turbomodule.auth.NativeAuthModule
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

class LoginCoroutine(
    private val promise: Promise,
    private val authModule: NativeAuthModule,
    private val block: Function1<*, *>
) : suspend (QG) -> Unit {
    override suspend fun invoke(coroutineScope: QG) {
        // Any exception thrown here, including a failed cast to LoginResult, resolves the promise
        // with an error map instead of rejecting it.
        val result = runCatching {
            val repository = authModule.repository
            val context = authModule.reactApplicationContext
            rh0.c0(GO.b, LoginTask(repository, context, block, null)) as LoginResult
        }.getOrElse { throwable ->
            return promise.resolve(
                Arguments.createMap().apply {
                    putMap("error", Arguments.createMap().apply {
                        putString("code", "AUTH_LOGIN_FAILED")
                        // Falls back to a fixed message when the throwable carries none.
                        putString("message", throwable.message ?: "Login failed.")
                    })
                }
            )
        }

        // Every outcome resolves the promise; callers tell success from failure by a "value" or
        // "error" key.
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
