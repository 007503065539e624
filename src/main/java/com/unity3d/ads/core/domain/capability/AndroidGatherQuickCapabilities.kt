/*
 * Combines all checkers' capabilities, in checker order, into one Capabilities message.
 */
package com.unity3d.ads.core.domain.capability

import unnamed.Capabilities

internal class AndroidGatherQuickCapabilities(
    private val checkers: List<CapabilitiesChecker>,
) : GatherQuickCapabilities {
    override fun invoke(): Capabilities {
        return capabilities
    }

    /**
     * Built once on the first invoke and then cached; Kotlin's default synchronized lazy keeps
     * concurrent first calls from running the checkers twice.
     */
    private val capabilities: Capabilities by lazy { buildCapabilities() }

    private fun buildCapabilities(): Capabilities {
        val builder = Capabilities.newBuilder()
        builder.getCapabilitiesList()
        builder.addAllCapabilities(
            checkers
                .flatMap { checker -> checker() }
                .toList(),
        )
        return builder.build()
    }
}
