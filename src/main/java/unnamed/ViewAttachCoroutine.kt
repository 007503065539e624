package unnamed

/**
 * Builds a [ViewSession] for the view of [owner], publishes it on [holder] while [owner] runs it,
 * and clears it from [holder] again when that run ends with an error.
 */
class ViewAttachCoroutine(
    private val owner: ViewBinder,
    private val configure: ((ViewSession) -> Unit)?,
    private val holder: SessionHolder,
    private val styleParams: SessionConfig
) {
    suspend fun attach(scope: ScopeHandle) {
        val pool = BufferPool(owner.view)
        val session = ViewSession(owner.view, ConfigBridge(styleParams), pool)
        if (FeatureFlags.observeSessions) {
            // The observer starts only when the flag is set, before the session is bound.
            CoroutineLaunchers.launch(scope, null, null, SessionObserver(holder, pool, null), 3)
        }

        // Configure runs before the session is published, so holder never shows an unconfigured
        // session.
        configure?.invoke(session)
        holder.current = session
        try {
            owner.bind(session)
        } catch (e: Throwable) {
            // The session is cleared only on failure; after a successful bind it stays published.
            holder.current = null
            throw e
        }
    }
}
