/*
 * Lists WorkManager-related capabilities: one for each resolvable WorkManager class, and one when
 * the androidx startup InitializationProvider is declared for the app's own package. The checks
 * rerun on each invoke, always in the same order.
 */
package com.unity3d.ads.core.domain.capability

import android.content.ComponentName
import com.unity3d.services.core.properties.ApplicationContextProvider
import unnamed.Capability

/**
 * Reports which WorkManager classes can be loaded and whether the androidx startup provider is registered.
 */
internal class WorkManagerCapabilitiesChecker(
    private val contextProvider: ApplicationContextProvider,
    private val isClassPresent: (String) -> Boolean = ::isClassResolvable,
) : CapabilitiesChecker {
    companion object {
        const val WORK_MANAGER = "androidx.work.WorkManager"
        const val WORK_DATABASE_IMPL = "androidx.work.impl.WorkDatabase_Impl"
        const val STARTUP_PROVIDER_CLASS = "androidx.startup.InitializationProvider"
        /**
         * Zero requests no extra provider details, because the lookup only tests whether the
         * provider exists.
         */
        private const val NO_MATCH_FLAGS = 0
    }

    override fun invoke(): List<Capability> =
        buildList {
            if (isClassPresent(WORK_MANAGER)) add(Capability.CAPABILITY_WORK_MANAGER)
            if (isClassPresent(WORK_DATABASE_IMPL)) add(Capability.CAPABILITY_WORK_MANAGER_DATABASE_IMPL)
            if (isStartupProviderRegistered()) add(Capability.CAPABILITY_ANDROIDX_STARTUP_PROVIDER)
        }

    private fun isStartupProviderRegistered(): Boolean {
        // With no application context the lookup cannot run, so the provider counts as
        // unregistered.
        val context = contextProvider.applicationContext ?: return false
        // getProviderInfo throws NameNotFoundException for an undeclared component, and
        // runCatching turns that or any other failure into false.
        return runCatching {
            context.packageManager.getProviderInfo(
                ComponentName(context.packageName, STARTUP_PROVIDER_CLASS),
                NO_MATCH_FLAGS,
            )
        }.isSuccess
    }
}
