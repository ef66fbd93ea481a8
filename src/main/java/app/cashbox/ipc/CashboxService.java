/*
 * Client-side contract for a remote cashbox service reached over Binder: callers read a count and
 * a status string, register a CashboxResultCallback, and release the service. asInterface turns an
 * IBinder from a service connection into a CashboxService. It returns the local object when one is
 * attached under the descriptor and otherwise wraps the binder in a proxy. Each proxy method
 * writes the interface token and any argument into a fresh parcel and makes a blocking transact
 * with its own code. It then rethrows any exception the remote side reported and reads the reply.
 */
package app.cashbox.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CashboxService extends IInterface {

    int getCount() throws RemoteException;

    String getStatus() throws RemoteException;

    void registerCallback(CashboxResultCallback callback) throws RemoteException;

    void release() throws RemoteException;

    abstract class CashboxServiceStub extends Binder implements CashboxService {

        /**
         * Returns null for a null binder, so callers must check before use.
         */
        public static CashboxService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface returns non-null only when an object in this process attached
            // this descriptor to the binder. Otherwise the binder is wrapped in a proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(
                    "com.torderel.cashbox.sdk.service.TORDERELInterface");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof CashboxService))
                
                ? new CashboxServiceProxy(iBinder)
                :  (CashboxService) queryLocalInterface;
        }

        /**
         * Transaction codes are getCount 1, getStatus 2, registerCallback 3 and release 4. They
         * must match what the service's onTransact expects.
         */
        private static class CashboxServiceProxy implements CashboxService {

            private IBinder binder;

            CashboxServiceProxy(IBinder remote) {
                this.binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public String getStatus() throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they go back
                // even when transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.torderel.cashbox.sdk.service.TORDERELInterface");
                    this.binder.transact(2, obtain, obtain2, 0);
                    // The reply starts with the remote exception status, so readException must
                    // come before readString. A reported remote exception is rethrown here.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int getCount() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.torderel.cashbox.sdk.service.TORDERELInterface");
                    this.binder.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.torderel.cashbox.sdk.service.TORDERELInterface");
                    // No data comes back, but the exception status is still read so remote
                    // failures surface to the caller.
                    this.binder.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void registerCallback(CashboxResultCallback callback)
                throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.torderel.cashbox.sdk.service.TORDERELInterface");
                    // A null callback is sent as a null binder. Otherwise the callback's own
                    // binder travels, so the service can call back into it.
                    obtain.writeStrongBinder(
                            callback != null ? callback.asBinder() : null);
                    this.binder.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }


    }

}
