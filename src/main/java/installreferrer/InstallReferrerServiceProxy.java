/*
 * Binder wrapper for the install referrer service. It stores the binder and its interface
 * descriptor and returns the binder from asBinder, issuing no transactions itself.
 */
package installreferrer;

import android.os.IBinder;
import android.os.IInterface;

public class InstallReferrerServiceProxy implements IInterface {
  public final IBinder binder;
  public final String descriptor;

  public InstallReferrerServiceProxy(IBinder binder) {
    this.binder = binder;
    this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }
}
