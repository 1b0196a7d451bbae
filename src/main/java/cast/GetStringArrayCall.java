/*
 * Remote call that sends a string array to the cast device controller. It wraps the task's
 * CompletionSource in a StatusBundleCallback, writes that binder and then the array into a parcel,
 * and issues transaction 5. The Bundle later delivered to the callback becomes the task's result.
 */
package cast;

import android.os.Parcel;
import android.os.RemoteException;

import apicall.RemoteCall;
import ipc.ParcelUtils;
import ipc.ProxyBase;
import tasks.CompletionSource;

public final class GetStringArrayCall implements RemoteCall {

  public final String[] values;

  public GetStringArrayCall(CastApiClient castApiClient, String[] values) {
    this.values = values;
  }

  @Override
  public final void accept(Object client, Object completion) throws RemoteException {
    StatusBundleCallback statusBundleCallback =
        new StatusBundleCallback((CompletionSource) completion);
    ProxyBase castDeviceController =
        (CarouselStyleables) ((RelatedContent) client).getService();
    String[] values = this.values;
    Parcel parcel = castDeviceController.obtainParcel();
    // The callback binder is written before the array, and the service side must read them in that
    // order.
    ParcelUtils.writeBinder(parcel, statusBundleCallback);
    parcel.writeStringArray(values);
    castDeviceController.transact(5, parcel);
  }
}
