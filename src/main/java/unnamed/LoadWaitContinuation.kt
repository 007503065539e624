/*
 * While the loader is still entering with a cancel pending, repeats the cancel call every 100 ms,
 * then clears the loading flag and job.
 */
package unnamed

import com.norrebex.gamebooster.Utils
import kotlinx.coroutines.delay

suspend fun awaitLoad(loader: InitialDataLoadController) {
    while (loader.stage == EntryStage.ENTERING && loader.cancelPending) {
        Utils.norrebexCancelLoad()
        delay(100L)
    }
    loader.isLoading = false
    loader.loadJob = null
}
