package unnamed

/** Strength of the active network's signal, from no network at all to a strong one. */
enum class SignalLevel {
    LOST,
    DISTANT,
    FAR,
    GOOD,
    EXCELLENT,
}
