package unnamed

/**
 * What a [HealthBarView] mini chart shows: the recent health states, oldest first. The view draws
 * the first six.
 */
class HealthBarItem(@JvmField val healthStates: List<HealthState>)
