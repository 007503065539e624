package unnamed

import android.app.Application
import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Module bodies selected by index. Index 0 is the Android-context module that the Koin start
 * declaration loads first: target is the application.
 */
class ModuleLambda(private val target: Any, private val index: Int) : (Module) -> Unit {

    override fun invoke(module: Module) {
        when (index) {
            0 -> {
                // One single instance, resolvable both as the Application and as its Context.
                val application = target as Application
                module.single<Application> { application } bind Context::class
            }
        }
    }
}
