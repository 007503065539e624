package unnamed

/** The ping data shared by the overlay's ping trackers. */
class PingRepository
