package unnamed

import android.content.Context
import android.os.Build
import android.system.Os
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Gathers the device and client fields for a login and runs [block], the native login call, with
 * them. Without a hardware id the login is not attempted.
 */
class LoginTask(
    private val repository: AuthService,
    private val context: Context,
    private val block: (LoginParams) -> Int,
) : suspend (CoroutineScope) -> LoginResult {
    override suspend fun invoke(coroutineScope: CoroutineScope): LoginResult {
        val hardwareId = DeviceIdentity.getDeviceIdentity(context)
        if (hardwareId.isNullOrEmpty()) {
            return HardwareIdUnavailable
        }
        val params = LoginParams(
            hardwareId = hardwareId,
            // The kernel machine name from uname, e.g. "aarch64".
            cpuId = Os.uname().machine,
            language = Locale.getDefault().displayLanguage,
            extra = context.packageManager.getPackageInfo(context.packageName, 0).versionName,
            osVersion = "Android " + Build.VERSION.SDK_INT,
            // Read now, so a change made through the optimization module applies to the next login.
            flag = repository.isMobile(),
        )
        return LoginSuccess(block(params))
    }
}
