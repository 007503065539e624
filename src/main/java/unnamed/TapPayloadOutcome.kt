package unnamed

/**
 * What consuming the pending local-notification tap found. Only [TapPayloadReady] carries a
 * payload; every other outcome is reported to JS as an empty value or an error.
 */
sealed interface TapPayloadOutcome

/** The stored tap passed every check; [payloadJson] is its JSON, re-serialized. */
class TapPayloadReady(val payloadJson: String) : TapPayloadOutcome

/** No tap was pending. */
object TapPayloadEmpty : TapPayloadOutcome

/** The stored tap was not JSON, or a field was missing or not allowed. */
object TapPayloadInvalid : TapPayloadOutcome

/** The tap was older than 15 minutes, or stamped in the future. */
object TapPayloadExpired : TapPayloadOutcome

/** The tap belongs to another account than the one JS expects. */
object TapOwnerMismatch : TapPayloadOutcome

/** The user id JS passed in was empty, so nothing was read. */
object TapExpectedUserInvalid : TapPayloadOutcome
