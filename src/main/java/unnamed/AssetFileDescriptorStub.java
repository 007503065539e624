/*
 * Receives Binder calls that carry an AssetFileDescriptor and moves the work onto an executor,
 * replying to the caller at once. onTransact checks the interface token and answers interface
 * queries with the descriptor. Code 3 reads a descriptor and code 4 reads an int and then a
 * descriptor. In both cases it binds the listener to the service, queues a task on the host's
 * executor and writes an empty success reply. Any other code goes to Binder's default handling.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Objects;

public final class AssetFileDescriptorStub extends Binder implements AssetFileCallback {
    public final ServiceCallbacks service;
    public final ServiceListener callback;

    public AssetFileDescriptorStub(ServiceCallbacks service, ServiceListener callback) {
        super();
        this.service = service;
        // Registering this object under the descriptor lets an in-process queryLocalInterface
        // return it directly instead of a proxy.
        this.attachInterface(this, AssetFileCallback.DESCRIPTOR);
        this.callback = callback;

    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        ServiceCallbacks service = this.service;
        ServiceHost host = (ServiceHost) service.target;
        String str = AssetFileCallback.DESCRIPTOR;
        // 16777215 is IBinder.LAST_CALL_TRANSACTION, so only user-defined call codes have their
        // token checked; system codes such as INTERFACE_TRANSACTION skip the check.
        if (code >= 1 && code <= 16777215) {
            in.enforceInterface(str);
        }

        if (code == IBinder.INTERFACE_TRANSACTION) {
            out.writeString(str);
            return true;
        } else {
            ServiceListener listener = this.callback;
            switch (code) {
                case 3:
                    AssetFileDescriptor descriptor = (AssetFileDescriptor) in.readTypedObject(AssetFileDescriptor.CREATOR);
                    Objects.requireNonNull(descriptor);
                    // The listener is bound before the task is queued, so it is in place before
                    // the task can run on the executor thread.
                    service.bindListener(listener);
                    host.core.executor.execute(new ArgRunnable(20, this, descriptor));
                    // The reply is sent before the queued task runs, so the caller gets success
                    // even if the task later fails.
                    out.writeNoException();
                    return true;
                case 4:
                    int value = in.readInt();
                    // Reads must follow the sender's write order: the int comes first, then the
                    // typed descriptor.
                    AssetFileDescriptor fileDescriptor = (AssetFileDescriptor) in.readTypedObject(AssetFileDescriptor.CREATOR);
                    Objects.requireNonNull(fileDescriptor);
                    service.bindListener(listener);
                    host.core.executor.execute(new IndexedTask(this, fileDescriptor, value, 4));
                    out.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, in, out, flags);
            }
        }
    }
}
