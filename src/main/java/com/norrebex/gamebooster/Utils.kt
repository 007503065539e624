/*
 * Gives Kotlin and Java callers static access to the native norrebex library. The first access to
 * the object runs System.loadLibrary once; after that, each external call goes straight into
 * native code, while clientVersion and getDeviceId are answered in Kotlin. Most members return
 * plain Ints or Strings. A few return PackageData, SessionStatisticsData, an array of
 * FinalServerData or a nullable UpdaterData. The object holds no fields of its own, so whatever
 * state links one call to the next lives inside the library.
 */
package com.norrebex.gamebooster

import android.content.Context
import unnamed.DeviceIdentity
import unnamed.KeepForNative

/**
 * Bindings to the native "norrebex" library. Apart from clientVersion and getDeviceId, every member is external and
 * runs native code.
 */
object Utils {
    /**
     * The getter has no backing field and returns the same literal on every read. It is the value
     * a caller can pass as the clientVersion argument of the login functions below.
     */
    @JvmStatic
    val clientVersion: String
        get() = "4.0.5"

    /**
     * The object's initializer runs on the first access to Utils, before any external function can
     * be reached, so the native symbols are bound in time. If the library cannot be loaded,
     * System.loadLibrary throws UnsatisfiedLinkError and Utils fails to initialize, so every later
     * access to the object fails too.
     */
    init {
        System.loadLibrary("norrebex")
    }

    @JvmStatic
    external fun syslogX(msg: String)

    @JvmStatic
    external fun hasIPv6Route(fs_id: Int): Boolean

    @JvmStatic
    external fun setIPv4Enabled(enabled: Boolean)

    @JvmStatic
    external fun setIPv6Enabled(enabled: Boolean)

    @JvmStatic
    external fun automaticFS(): Int

    @JvmStatic
    external fun getPackage(data: String): PackageData

    @JvmStatic
    external fun getLoginStatus(): Int

    @JvmStatic
    external fun setRttStatInterval(interval: Int)

    @JvmStatic
    external fun setRttStatEnabled(enabled: Boolean)

    @JvmStatic
    external fun setRttStatEndpoint(endpoint: String)

    @JvmStatic
    external fun getLastRttStat(): String

    @JvmStatic
    external fun probeInternetInterfaces(binds: LongArray, target: String, dnsServers: String): String

    @JvmStatic
    external fun setMultiInternetInterfaces(binds: LongArray): Int

    @JvmStatic
    external fun getInitialPingRule(): String

    @JvmStatic
    external fun getPingRule(isMobileISP: Boolean): String

    @JvmStatic
    external fun isPackageSupported(pkg: String): Int

    @JvmStatic
    external fun isApplicationSupported(app: String): Int

    @JvmStatic
    external fun getApplicationList(): String

    @JvmStatic
    external fun getConnectionsCount(): String

    @JvmStatic
    external fun getAllConnections(): String

    /** The hardware id the logins send: the device identity, or null when none can be read. */
    @JvmStatic
    fun getDeviceId(context: Context): String? = DeviceIdentity.getDeviceIdentity(context)

    @JvmStatic
    external fun getLogFilePath(): String

    @JvmStatic
    external fun onGatewayDetected(gateway: String)

    @JvmStatic
    external fun norrebexLoad(per_endpoint_timeout_secs: Int): Int

    @JvmStatic
    external fun norrebexCancelLoad()

    /**
     * JNI binds by name and type signature, not parameter names. Swapping two String parameters
     * here would still link but would hand the native code the wrong values, so the order must
     * match the library.
     */
    @JvmStatic
    external fun norrebexLogin(
        email: String,
        password: String,
        hardwareid: String,
        cpuid: String,
        language: String,
        clientVersion: String,
        osVersion: String,
        isMobileISP: Boolean
    ): Int

    @JvmStatic
    external fun norrebexLoginEncrptedPassword(
        email: String,
        encryptedPassword: String,
        hardwareid: String,
        cpuid: String,
        language: String,
        clientVersion: String,
        osVersion: String,
        isMobileISP: Boolean
    ): Int

    @JvmStatic
    external fun getBase64EncodedEncryptedPassword(): String

    @JvmStatic
    external fun getRegions(appId: Int): String

    @JvmStatic
    external fun getPingProgress(): String

    @JvmStatic
    external fun getSessionStatistics(): SessionStatisticsData

    @JvmStatic
    external fun getSimpleStatistics(): String

    @JvmStatic
    external fun norrebexPingRoutes()

    @JvmStatic
    external fun getLoadProgress(): Int

    @JvmStatic
    external fun getFinalServersList(appId: Int): Array<FinalServerData>

    @JvmStatic
    external fun freeFinalServersList()

    @JvmStatic
    external fun addIpToProxifyExcludeList(ip: String)

    @JvmStatic
    external fun setWSEndpoints(endpoints: String)

    @JvmStatic
    external fun getUserInfo(): String

    @KeepForNative
    @JvmStatic
    external fun isNetworkMapTaskInProgress(): Boolean

    @JvmStatic
    external fun clearSessionStatistics()

    /**
     * The return type is nullable, so callers must handle a null UpdaterData. The other
     * object-returning externals are declared non-null.
     */
    @JvmStatic
    external fun checkUpdates(version: String): UpdaterData?

    @JvmStatic
    external fun getRateLimitResult(): String

    @JvmStatic
    external fun getCbtStatus(): Int

    /**
     * The Apple and Discord logins take the same ten parameters in the same order. The Google
     * login omits firstName, lastName and email.
     */
    @JvmStatic
    external fun norrebexLoginAppleAuth(
        credentials: String, firstName: String, lastName: String, email: String,
        hardwareid: String, cpuid: String, language: String, clientVersion: String, osVersion: String, isMobileISP: Boolean,
    ): Int

    @JvmStatic
    external fun norrebexLoginGoogleAuth(
        credentials: String, hardwareid: String, cpuid: String, language: String, clientVersion: String, osVersion: String, isMobileISP: Boolean,
    ): Int

    @JvmStatic
    external fun linkGoogleAccount(credentials: String): Int
    @JvmStatic
    external fun getLinkGoogleAccountStatus(): String
    @JvmStatic
    external fun getSocialAuthResultType(): Int

    @JvmStatic
    external fun linkAppleAccount(credentials: String): Int

    @KeepForNative
    @JvmStatic
    external fun getLinkAppleAccountStatus(): String

    @JvmStatic
    external fun norrebexLoginDiscordAuth(
        credentials: String, firstName: String, lastName: String, email: String,
        hardwareid: String, cpuid: String, language: String, clientVersion: String, osVersion: String, isMobileISP: Boolean,
    ): Int

    @JvmStatic
    external fun linkDiscordAccount(credentials: String): Int

    @JvmStatic
    external fun norrebexLoginWhmcsJwt(
        credential: String,
        hardwareid: String,
        cpuid: String,
        language: String,
        clientVersion: String,
        osVersion: String,
        isMobileISP: Boolean
    ): Int
    /**
     * These getters take no arguments, so what they return can only come from state kept inside
     * the native library, not from anything passed in by the caller.
     */
    @JvmStatic
    external fun getWhmcsAuthToken(): String
    @JvmStatic
    external fun getWhmcsAuthSessionId(): String
    @JvmStatic
    external fun getWhmcsHttpResponseBodyErrorCode(): String
    @JvmStatic
    external fun getWhmcsHttpResponseBodyErrorMessage(): String
    @JvmStatic
    external fun getWhmcsHttpResponseStatusCode(): Int
    @JvmStatic
    external fun getWhmcsHttpResponseBody(): String
    @JvmStatic
    external fun getLoginHttpResponseBodyMessage(): String
    @JvmStatic
    external fun getSubscriptionDaysLeft(): Int

    @KeepForNative
    @JvmStatic
    external fun getCurrentRouteCheckMethod(): Int

    @KeepForNative
    @JvmStatic
    external fun getSubscriptionInfo(): String

    @KeepForNative
    @JvmStatic
    external fun getLinkDiscordAccountStatus(): String

    @JvmStatic
    external fun setLauncherRulesEnabled(enabled: Boolean)
}
