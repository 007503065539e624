package unnamed

/**
 * A ping-metrics report, encoded as JSON, that the ping service posts on the ICMP ping event bus
 * ([ErrorReporter]) each time the monitor produces one.
 */
class MetricsEvent(@JvmField val metricsJson: String)
