/*
 * Bridges React Native authentication calls to native login routines in Utils. Each login method
 * passes a lambda to runLogin, which launches a LoginCoroutine on a scope owned by this module.
 * That lambda receives LoginParams with device and locale details and returns the Int result of
 * the native call. Account-link calls and the getters call Utils directly on the caller's thread
 * instead. String getters wrap their result in a one-key map so null can cross the bridge, and
 * invalidate cancels the scope.
 */
package com.norrebex.gamebooster.turbomodule.auth

import com.norrebex.gamebooster.Utils
import com.norrebex.gamebooster.turbomodule.NativeAuthSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AuthService
import unnamed.AuthStore
import unnamed.EncryptedPasswordApi
import unnamed.LoginCoroutine
import unnamed.LoginParams
import unnamed.NetworkService

/**
 * React Native module for authentication operations.
 */
class NativeAuthModule(
    reactContext: ReactApplicationContext,
    val repository: AuthService,
    private val native: AuthStore,
    dispatchers: NetworkService
) : NativeAuthSpec(reactContext) {

    /**
     * SupervisorJob keeps one failing login from cancelling the scope, so later logins can still
     * launch. Work runs on the io dispatcher from the injected NetworkService.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + dispatchers.io + CoroutineName(NAME)
    )

    override fun invalidate() {
        // The scope is cancelled before super.invalidate so login jobs still in it are cancelled
        // while the module is torn down. Any launch made after this starts already cancelled and
        // its block does not run.
        scope.cancel()
        super.invalidate()
    }

    // ==========================================
    // Public Auth Methods
    // ==========================================

    override fun login(email: String, password: String, promise: Promise) {
        // LoginParams.extra may be null, and an empty string is passed in its place because the
        // native call takes a non-null String. The other login methods do the same.
        runLogin(promise) { params ->
            Utils.norrebexLogin(email, password, params.hardwareId, params.cpuId, params.language, params.extra ?: "", params.osVersion, params.flag)
        }
    }

    @EncryptedPasswordApi
    override fun loginWithEncryptedPassword(email: String, encryptedPassword: String, promise: Promise) {
        // Same flow as login, but the password arrives already encrypted.
        runLogin(promise) { params ->
            Utils.norrebexLoginEncrptedPassword(email, encryptedPassword, params.hardwareId, params.cpuId, params.language, params.extra ?: "", params.osVersion, params.flag)
        }
    }

    override fun loginWithWhmcsJwt(credential: String, promise: Promise) {
        // Logs in with a single credential token and no email, using the same device parameters.
        runLogin(promise) { params ->
            Utils.norrebexLoginWhmcsJwt(credential, params.hardwareId, params.cpuId, params.language, params.extra ?: "", params.osVersion, params.flag)
        }
    }

    override fun loginWithGoogle(credential: String, promise: Promise) {
        runLogin(promise) { params ->
            Utils.norrebexLoginGoogleAuth(credential, params.hardwareId, params.cpuId, params.language, params.extra ?: "", params.osVersion, params.flag)
        }
    }

    override fun linkGoogleAccount(credential: String, promise: Promise) {
        // Link calls are synchronous: the promise is resolved at once with the Utils result, with
        // no coroutine.
        promise.resolve(Utils.linkGoogleAccount(credential))
    }

    override fun loginWithApple(credential: String, firstName: String, lastName: String, email: String, promise: Promise) {
        // Apple and Discord logins also pass first name, last name and email ahead of the device
        // parameters.
        runLogin(promise) { params ->
            Utils.norrebexLoginAppleAuth(credential, firstName, lastName, email, params.hardwareId, params.cpuId, params.language, params.extra ?: "", params.osVersion, params.flag)
        }
    }

    override fun linkAppleAccount(credential: String, promise: Promise) {
        promise.resolve(Utils.linkAppleAccount(credential))
    }

    override fun loginWithDiscord(credential: String, firstName: String, lastName: String, email: String, promise: Promise) {
        runLogin(promise) { params ->
            Utils.norrebexLoginDiscordAuth(credential, firstName, lastName, email, params.hardwareId, params.cpuId, params.language, params.extra ?: "", params.osVersion, params.flag)
        }
    }

    override fun linkDiscordAccount(credential: String, promise: Promise) {
        promise.resolve(Utils.linkDiscordAccount(credential))
    }

    // ==========================================
    // Getters
    // ==========================================

    @EncryptedPasswordApi
    override fun getEncryptedPassword(): WritableMap = nullableStringResult(Utils.getBase64EncodedEncryptedPassword())

    /**
     * Every string getter returns a map holding only "value", which is either the string or null.
     */
    override fun getWhmcsAuthToken(): WritableMap = nullableStringResult(Utils.getWhmcsAuthToken())
    override fun getWhmcsAuthSessionId(): WritableMap = nullableStringResult(Utils.getWhmcsAuthSessionId())
    override fun getWhmcsHttpResponseBody(): WritableMap = nullableStringResult(Utils.getWhmcsHttpResponseBody())
    override fun getWhmcsHttpResponseBodyErrorCode(): WritableMap = nullableStringResult(Utils.getWhmcsHttpResponseBodyErrorCode())
    override fun getWhmcsHttpResponseBodyErrorMessage(): WritableMap = nullableStringResult(Utils.getWhmcsHttpResponseBodyErrorMessage())
    /**
     * Numeric getters convert to Double because that is the type the spec declares for these
     * numbers.
     */
    override fun getWhmcsHttpResponseStatusCode(): Double = Utils.getWhmcsHttpResponseStatusCode().toDouble()
    override fun getLoginStatus(): Double = Utils.getLoginStatus().toDouble()
    override fun getSocialAuthResultType(): Double = Utils.getSocialAuthResultType().toDouble()
    override fun getLoginHttpResponseBodyMessage(): WritableMap = nullableStringResult(Utils.getLoginHttpResponseBodyMessage())
    /**
     * This value is read from the Google link-status getter in Utils.
     */
    override fun getLastSocialAccountLinkStatus(): WritableMap = nullableStringResult(Utils.getLinkGoogleAccountStatus())

    // Logging out releases the native server list
    override fun logoutFromNorreBex() { Utils.freeFinalServersList() }

    // ==========================================
    // Helpers
    // ==========================================

    private fun nullableStringResult(value: String?): WritableMap {
        return Arguments.createMap().apply {
            // For example, null gives {"value": null} and "abc" gives {"value": "abc"}.
            if (value == null) putNull("value") else putString("value", value)
        }
    }

    private fun runLogin(promise: Promise, block: (LoginParams) -> Int) {
        // The method returns right after launching. The promise, this module and the block are
        // handed to LoginCoroutine, which runs on the scope's io dispatcher.
        scope.launch(block = LoginCoroutine(promise, this, block))
    }

    companion object {
        /**
         * Also names the coroutines of scope.
         */
        const val NAME = "NativeAuth"
    }
}
