/*
 * Remote call that sends a string array to the cast device controller. It wraps the task's
 * CompletionSource in a SessionBundleCallback, writes that binder and then the array into a
 * parcel, and issues transaction 7. The Bundle later delivered to the callback becomes the task's
 * result.
 */
package cast;

import android.os.Parcel;
import android.os.RemoteException;

import apicall.RemoteCall;
import ipc.ParcelUtils;
import ipc.ProxyBase;
import tasks.CompletionSource;

public final class SetStringArrayCall implements RemoteCall {

  public final String[] values;

  public SetStringArrayCall(CastApiClient castApiClient, String[] values) {
    this.values = values;
  }

  @Override
  public final void accept(Object client, Object completion) throws RemoteException {
    SessionBundleCallback sessionBundleCallback =
        new SessionBundleCallback((CompletionSource) completion);
    ProxyBase castDeviceController =
        (CarouselStyleables) ((RelatedContent) client).getService();
    String[] values = this.values;
    Parcel parcel = castDeviceController.obtainParcel();
    // The binder goes in before the array, and this order is part of the transaction's parcel
    // layout.
    ParcelUtils.writeBinder(parcel, sessionBundleCallback);
    parcel.writeStringArray(values);
    castDeviceController.transact(7, parcel);
  }
}
