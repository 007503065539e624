package unnamed

import kotlinx.coroutines.CoroutineScope
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's Koin definitions, loaded by MainApplication's Koin start after the Android-context
 * module. Each definition is one body of [DefinitionFactory]: factories for what is made per
 * caller (some take Koin parameters), singles for the shared services.
 */
object AppModules {
    @JvmField
    val modules: List<Module> = listOf(
        module {
            factory<AuthViewModel>(definition = definition(0))
            // Needs the ServiceStopper (the VPN service) as a parameter.
            factory<SoftrouterSessionManager>(definition = definition(1))
            // Needs the Runnable to run when the analysis ends as a parameter.
            factory<VpnCallbacks>(definition = definition(2))
            // Needs the NetworkRepository it serves as a parameter.
            factory<PingState>(definition = definition(3))
            single<MobileIspState>(definition = definition(4))
            single<ErrorReporter>(definition = definition(5))
            single<PingRepository>(definition = definition(6))
            single<SessionRepository>(definition = definition(7))
            single<SessionHolder>(definition = definition(8))
            single<AuthService>(definition = definition(9))
            single<AuthStore>(definition = definition(10))
            single<NetworkService>(definition = definition(11))
            single<RuntimeDefaults>(definition = definition(12))
            single<CoroutineScope>(ScopeQualifiers.NATIVE_CORE_SCOPE, definition = definition(13))
            single<TimeoutReporter>(definition = definition(14))
            single<NativeCoreInitGate>(definition = definition(15))
            single<SessionService>(definition = definition(16))
        },
    )
}

/** Body [index] of [DefinitionFactory] as a definition of T; the index fixes what it returns. */
@Suppress("UNCHECKED_CAST")
private fun <T> definition(index: Int): Definition<T> = DefinitionFactory(index) as Definition<T>
