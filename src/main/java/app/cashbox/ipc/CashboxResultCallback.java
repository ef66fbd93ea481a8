/*
 * Receives error and result strings from a remote cashbox service over Binder. The nested stub
 * registers itself under an interface descriptor. Its onTransact then unpacks each incoming parcel
 * and passes the string to onError or onResult, which a concrete subclass implements.
 */
package app.cashbox.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CashboxResultCallback extends IInterface {

    void onError(String str) throws RemoteException;

    void onResult(String str) throws RemoteException;

    abstract class CashboxResultStub extends Binder implements CashboxResultCallback {

        public CashboxResultStub() {
            // attachInterface lets queryLocalInterface on this binder return the object itself, so
            // callers in the same process skip parceling.
            attachInterface(this, "com.torderel.cashbox.sdk.service.TORDERELResultInterface");
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2)
            throws RemoteException {
            // Codes 1 and 2 must match the codes the sending side uses. 1598968902 is
            // IBinder.INTERFACE_TRANSACTION, which is answered with the descriptor so a caller can
            // check what it is bound to.
            switch (i) {
                case 1:
                    // enforceInterface rejects a parcel whose leading token is not this descriptor
                    // before the string is read.
                    parcel.enforceInterface("com.torderel.cashbox.sdk.service.TORDERELResultInterface");
                    onError(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 2:
                    parcel.enforceInterface("com.torderel.cashbox.sdk.service.TORDERELResultInterface");
                    onResult(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 1598968902:
                    parcel2.writeString("com.torderel.cashbox.sdk.service.TORDERELResultInterface");
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

}
