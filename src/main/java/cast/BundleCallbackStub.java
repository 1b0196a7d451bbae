/*
 * Receiving side of the bundle callback. It registers under the callback's interface descriptor
 * and turns incoming transaction 1 into an onBundle call that subclasses implement.
 */
package cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ParcelUtils;
import ipc.StubBase;

public abstract class BundleCallbackStub extends StubBase implements BundleCallback {

    public BundleCallbackStub() {
        super("com.google.android.gms.cast.internal.IBundleCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        // Any other transaction code is reported as unhandled by returning false.
        if (code != 1) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
        // Validation runs after the bundle is read and before onBundle, so the subclass callback
        // runs only once this call returns normally.
        ParcelUtils.validate(data);
        onBundle(bundle);
        return true;
    }
}
