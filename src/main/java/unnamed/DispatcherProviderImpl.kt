package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The [NetworkService] Koin hands out: blocking work goes to [Dispatchers.IO]. */
object DispatcherProviderImpl : NetworkService {
    override val io: CoroutineDispatcher = Dispatchers.IO
}
