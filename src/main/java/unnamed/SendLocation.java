/*
 * Function1 that hands the provider's current location to the receiver it is given and returns
 * Unit.
 */
package unnamed;

import android.location.Location;

import kotlin.jvm.functions.Function1;

public final class SendLocation extends BaseFunction implements Function1 {
    public final LocationProvider provider;

    public SendLocation(LocationProvider provider) {
        super(1);
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object o) {
        LocationReceiver receiver = (LocationReceiver) o;
        SharedHelpers.checkParameterNotNull(receiver, "it");
        // The location is read from the provider at each call, not captured at construction, and
        // is checked before the receiver gets it.
        Location location = this.provider.location;
        SharedHelpers.checkNotNull(location);
        receiver.receiveLocation(location);
        return Unit.INSTANCE;
    }
}
