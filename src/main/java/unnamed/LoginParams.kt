package unnamed

/**
 * The device and client fields every native login call takes after its credentials.
 * [extra] is the app's version name, which the package manager may not know (null).
 * [flag] tells whether the connection goes through a mobile ISP.
 */
class LoginParams(
    @JvmField val hardwareId: String,
    @JvmField val cpuId: String,
    @JvmField val language: String,
    @JvmField val extra: String?,
    @JvmField val osVersion: String,
    @JvmField val flag: Boolean,
)
