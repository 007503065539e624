package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import org.koin.core.scope.Scope

/**
 * A value that native-core init reads from the Koin [scope] when it runs, not when the gate is
 * built. The one kind (0) answers whether the native logger runs in debug mode, that is whether
 * the app is debuggable.
 */
class NativeInitFunction(private val scope: Scope, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        val context = scope.get<Context>()
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
