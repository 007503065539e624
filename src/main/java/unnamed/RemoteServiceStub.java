/*
 * Binder stub that handles two CallbackInterface transactions. Code 1 reads a string and hands it
 * to listener.onResult. Code 2 reads an int and a string and passes them, with the listener, to
 * service.dispatch. Both first call service.enforceCaller, then run the callback with the calling
 * identity cleared and restored in a finally block. Other codes fall through to Binder's default
 * handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Objects;

public final class RemoteServiceStub extends Binder implements CallbackInterface {
    public final ServiceCallbacks service;
    public final ServiceListener listener;

    public RemoteServiceStub(ServiceCallbacks service, ServiceListener listener) {
        this.service = service;
        // Registers this object under the descriptor, so an in-process queryLocalInterface gets it
        // back directly.
        this.attachInterface(this, CallbackInterface.DESCRIPTOR);
        this.listener = listener;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = CallbackInterface.DESCRIPTOR;
        // Codes 1 to 16777215 are the user transaction range. Their parcels must begin with this
        // descriptor, and enforceInterface throws SecurityException when it does not match.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }

        // INTERFACE_TRANSACTION: reply with the interface descriptor.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        } else {
            ServiceListener listener = this.listener;
            ServiceCallbacks service = this.service;
            switch (code) {
                case 1: {
                    String value = data.readString();
                    // A missing string fails with NullPointerException before the caller check or
                    // any callback runs.
                    Objects.requireNonNull(value);
                    service.enforceCaller(listener);
                    // The callback runs under this process's identity rather than the remote
                    // caller's; the finally block restores the caller's identity even if the
                    // callback throws.
                    long callingIdentity = Binder.clearCallingIdentity();

                    try {
                        listener.onResult(value);
                    } finally {
                        Binder.restoreCallingIdentity(callingIdentity);
                    }

                    return true;
                }
                case 2: {
                    // The fields are read in the order they were written, int first and then
                    // string.
                    int number = data.readInt();
                    String value = data.readString();
                    Objects.requireNonNull(value);
                    service.enforceCaller(listener);
                    long callingIdentity = Binder.clearCallingIdentity();

                    try {
                        service.dispatch(listener, number, value);
                    } finally {
                        Binder.restoreCallingIdentity(callingIdentity);
                    }

                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
