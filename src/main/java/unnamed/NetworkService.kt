package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/** Gives the modules the dispatcher that their network and disk work runs on. */
interface NetworkService {
    val io: CoroutineDispatcher
}
