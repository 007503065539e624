package unnamed

/** An event that JavaScript registers for by name: [eventName] maps to a `registrationName()` prop. */
interface NamedEvent {
    val eventName: String

    fun registrationName(): String
}
