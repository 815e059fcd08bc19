/*
 * Declares a Binder interface with a single call, send, which carries a Bundle and returns an int.
 * Stub.asInterface returns the local implementation when the binder is in this process; otherwise
 * it wraps the binder in Proxy. Proxy.send writes the interface token, a presence marker and the
 * bundle, then issues transaction 1. It rethrows any exception recorded in the reply before
 * reading the int result.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IReceiverService extends IInterface {
    int send(Bundle inBundle) throws RemoteException;

    abstract class Stub extends Binder implements IReceiverService {
        public static final int defaultCode = 0;

        public static IReceiverService asInterface(IBinder obj) {
            // queryLocalInterface returns non-null only for a local binder registered under this
            // descriptor, so same-process callers skip marshalling.
            IInterface iin = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");

            if (iin != null && iin instanceof IReceiverService) {
                return (IReceiverService) iin;
            }
            Proxy proxy = new Proxy();
            proxy.mRemote = obj;
            return proxy;
        }

        public static class Proxy implements IReceiverService {
            public IBinder mRemote;

            @Override
            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public final int send(
                    Bundle inBundle
            ) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int outCount;
                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");

                    // The 1 marks a non-null Parcelable ahead of the bundle's data. inBundle must
                    // not be null, or writeToParcel throws.
                    data.writeInt(1);
                    inBundle.writeToParcel(data, 0);

                    // Code 1 must match the code the receiving side handles for send; flags 0 make
                    // the call wait for the reply.
                    boolean status = this.mRemote.transact(1, data, reply, 0);

                    // The reply is read whether or not the transaction was handled.
                    if (!status) {
                        int code = Stub.defaultCode;
                    }
                    // readException rethrows an exception written by the remote side, so the int
                    // is read only on success.
                    reply.readException();
                    outCount = reply.readInt();
                } finally {
                    // Both parcels are recycled even when transact or readException throws; in
                    // that case nothing is returned.
                    reply.recycle();
                    data.recycle();
                }
                return outCount;
            }
        }
    }
}
