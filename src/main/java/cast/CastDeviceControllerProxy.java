/*
 * Client-side binder proxy bound to the controller's interface descriptor. Every transaction it
 * makes goes through ProxyBase.
 */
package cast;

import android.os.IBinder;

import ipc.ProxyBase;

public final class CastDeviceControllerProxy extends ProxyBase {
  public CastDeviceControllerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.cast.internal.ICastDeviceController");
  }
}
