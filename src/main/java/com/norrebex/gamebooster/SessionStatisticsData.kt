package com.norrebex.gamebooster

/**
 * The current or last session's statistics. Utils.getSessionStatistics creates it in native code
 * with the no-argument constructor and sets the fields by name, so the names must stay as they
 * are. Times are milliseconds since the epoch, duration is in seconds, and a started_at or
 * ended_at of zero or less means unknown.
 */
class SessionStatisticsData {
    var session_id: String = ""
    var app_id: Int = 0
    var duration: Int = 0
    var started_at: Long = 0L
    var ended_at: Long = 0L
    var min_ping: Int = 0
    var max_ping: Int = 0
    var avg_ping: Int = 0
    var pkts_sent: Int = 0
    var pkts_recvd: Int = 0
    var bytes_sent: Long = 0L
    var bytes_recvd: Long = 0L
}
