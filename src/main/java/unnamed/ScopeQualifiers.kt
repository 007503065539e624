package unnamed

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** Koin qualifiers under which the app registers definitions that share a type with others. */
object ScopeQualifiers {
    /** The coroutine scope that native-core init runs on; its definition and every lookup of it use this qualifier. */
    @JvmField
    val NATIVE_CORE_SCOPE: Qualifier = named("NATIVE_CORE_SCOPE")
}
