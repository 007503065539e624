package unnamed

enum class ReleaseLevel {
    EXPERIMENTAL,
    CANARY,
    STABLE,
}
