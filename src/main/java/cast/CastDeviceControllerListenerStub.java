/*
 * Dispatches binder transactions from the remote controller to the listener methods. For codes 1
 * to 15 it reads that code's arguments from the parcel in a fixed order, calls
 * ParcelUtils.validate and then invokes one callback. Parcel fields are positional, so each read
 * order must match the order the sender writes. Handled codes return true and unknown codes return
 * false.
 */
package cast;

import android.os.Parcel;
import android.os.RemoteException;

import cast.CastDeviceInfo;
import ipc.ParcelUtils;
import ipc.StubBase;

public abstract class CastDeviceControllerListenerStub extends StubBase implements
    CastDeviceControllerListener {
  public CastDeviceControllerListenerStub() {
    super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
    switch (code) {
      case 1:
        int statusCode = data.readInt();
        ParcelUtils.validate(data);
        onApplicationDisconnected(statusCode);
        break;
      case 2:
        CastDeviceInfo device =
            (CastDeviceInfo) ParcelUtils.readParcelable(data, CastDeviceInfo.CREATOR);
        String applicationName = data.readString();
        String sessionId = data.readString();
        // The int is turned into the boolean by testing for nonzero, so 2 or -1 also yield true.
        // The two strings are passed on in the order read, filling the interface's status and id
        // parameters.
        boolean isRunningApplication = data.readInt() != 0;
        ParcelUtils.validate(data);
        onApplicationConnected(device, applicationName, sessionId, isRunningApplication);
        break;
      case 3:
        int reason = data.readInt();
        ParcelUtils.validate(data);
        onDeviceRemoved(reason);
        break;
      case 4:
        // The string, double and int are read only to move past them. None of them reaches the
        // listener, which gets onDeviceStatusUnknown with no arguments.
        data.readString();
        data.readDouble();
        int flag = ParcelUtils.FLAG;
        data.readInt();
        ParcelUtils.validate(data);
        onDeviceStatusUnknown();
        break;
      case 5:
        String namespace = data.readString();
        String message = data.readString();
        ParcelUtils.validate(data);
        onMessageReceived(namespace, message);
        break;
      case 6:
        String namespace2 = data.readString();
        // createByteArray reads a length-prefixed array, and a negative length yields null, which
        // is passed on to the listener.
        byte[] byteArray = data.createByteArray();
        ParcelUtils.validate(data);
        onBinaryMessageReceived(namespace2, byteArray);
        break;
      case 7:
        int appDestroyed = data.readInt();
        ParcelUtils.validate(data);
        onSessionStopped(appDestroyed);
        break;
      case 8:
        int mutedState = data.readInt();
        ParcelUtils.validate(data);
        onDeviceMuteChanged(mutedState);
        break;
      case 9:
        int requestStatusCode = data.readInt();
        ParcelUtils.validate(data);
        onRequestFailed(requestStatusCode);
        break;
      case 10:
        // The leading string is skipped. The long is read before the int, but onProcessingStatus
        // takes the status int first, so the two are passed in the reverse of their read order.
        data.readString();
        long processingValue = data.readLong();
        int processingStatus = data.readInt();
        ParcelUtils.validate(data);
        onProcessingStatus(processingStatus, processingValue);
        break;
      case 11:
        // The leading string is skipped, and only the long position is forwarded.
        data.readString();
        long playbackPosition = data.readLong();
        ParcelUtils.validate(data);
        onPlaybackPosition(playbackPosition);
        break;
      case 12:
        SessionInfo sessionInfo = (SessionInfo) ParcelUtils.readParcelable(data,
            SessionInfo.CREATOR);
        ParcelUtils.validate(data);
        onApplicationMetadataChanged(sessionInfo);
        break;
      case 13:
        CastDeviceStatus status =
            (CastDeviceStatus) ParcelUtils.readParcelable(data, CastDeviceStatus.CREATOR);
        ParcelUtils.validate(data);
        onDeviceStatusChanged(status);
        break;
      case 14:
        int activeInputState = data.readInt();
        ParcelUtils.validate(data);
        onInputChanged(activeInputState);
        break;
      case 15:
        int standbyState = data.readInt();
        ParcelUtils.validate(data);
        onStandbyChanged(standbyState);
        break;
      default:
        // Returning false tells the binder caller that this code was not handled.
        return false;
    }
    return true;
  }

}
