/*
 * Carries a machine-readable code next to the message, and benchmarkRound copies both into its
 * error map.
 */
package com.norrebex.gamebooster.turbomodule.dnsoptimizer

class DnsOptimizerOperationException(
    val code: String,
    override val message: String,
) : Exception(message)
