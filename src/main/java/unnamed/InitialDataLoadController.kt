package unnamed

import com.norrebex.gamebooster.Utils
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Owns the native initial-data load of the optimization module. Its state is changed only on
 * [dispatcher], a single thread, by the download, cancel and shutdown tasks. The blocking native
 * call itself runs on the IO dispatcher, so a cancel can run while it is in progress.
 *
 * [onProgress] receives each new value of the native load progress while a load runs and the
 * controller is active.
 */
class InitialDataLoadController(private val onProgress: (Int) -> Unit) {
    @JvmField
    val dispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    /** Set once when the module is invalidated. */
    @JvmField
    val invalidated = AtomicBoolean(false)

    /** False once the module is going away; progress is no longer reported then. */
    @Volatile
    var isActive: Boolean = true

    /** [EntryStage.ENTERING] while the native load call has not returned. */
    @Volatile
    var stage: EntryStage = EntryStage.IDLE

    /** A cancel was asked for the running load. */
    @Volatile
    var cancelPending: Boolean = false

    var isLoading: Boolean = false

    var loadJob: Job? = null

    /**
     * Runs one native load with [perEndpointTimeoutSecs] and returns the value the native call
     * returned, or [InitialDataAlreadyInProgress] when a load is already running.
     */
    suspend fun download(perEndpointTimeoutSecs: Int): InitialDataResult {
        if (isLoading) {
            return InitialDataAlreadyInProgress
        }
        isLoading = true
        cancelPending = false
        // Set before the call is dispatched, so a cancel arriving in between still waits for it.
        stage = EntryStage.ENTERING
        val load = scope.async(Dispatchers.IO) {
            try {
                Utils.norrebexLoad(perEndpointTimeoutSecs)
            } finally {
                stage = EntryStage.IDLE
            }
        }
        loadJob = load
        val progressJob = scope.launch {
            var last = -1
            while (load.isActive) {
                val progress = Utils.getLoadProgress()
                if (this@InitialDataLoadController.isActive && progress != last) {
                    last = progress
                    onProgress(progress)
                }
                delay(PROGRESS_POLL_MILLIS)
            }
        }
        try {
            return InitialDataProgressResult(load.await())
        } finally {
            progressJob.cancel()
            // A cancel may already have cleared the state (see awaitLoad).
            if (loadJob === load) {
                isLoading = false
                loadJob = null
            }
        }
    }

    private companion object {
        const val PROGRESS_POLL_MILLIS = 100L
    }
}
