package unnamed

/**
 * The React Native release level the app runs with.
 */
object ReleaseLevelConfig {
    var releaseLevel: ReleaseLevel = ReleaseLevel.STABLE
}
