package unnamed

import com.huawei.hms.location.FusedLocationProviderClient

class LastLocationRequest(
    private val locationClient: FusedLocationProviderClient,
    private val scope: LocationScope
) : suspend () -> Unit {
    // Asks for the last known location, then suspends until the waiter completes.
    override suspend fun invoke() {
        // The waiter is created before the task is queried, so it exists before either listener
        // can fire.
        val waiter = LocationWaiter()

        locationClient.lastLocation
            .addOnSuccessListener(LastLocationSuccessListener(waiter))
            .addOnFailureListener(LastLocationFailureListener(waiter))

        // Suspends until the waiter completes.
        waiter.completion.await()
    }
}
