package unnamed

/** Result of parsing an engaged-connection config JSON. */
sealed interface ConfigOutcome

/** The config was not JSON or lacked a required field; [message] says which. */
class ConfigError(val message: String) : ConfigOutcome

/** The config parsed into [request]. */
class ConfigSuccess(val request: DispatchRequest) : ConfigOutcome
