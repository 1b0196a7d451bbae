/*
 * Binder interface with one method, which delivers a Bundle from the remote side.
 */
package cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallback extends IInterface {

  void onBundle(Bundle bundle) throws RemoteException;
}
