/*
 * Binder interface for events pushed by a remote cast device controller: application connect and
 * disconnect, text and binary messages, device status, mute, input and standby changes, playback
 * position and processing updates, request failures and device removal.
 * CastDeviceControllerListenerStub decodes each incoming transaction into a call on one of these
 * methods.
 */
package cast;

import android.os.IInterface;
import android.os.RemoteException;

import cast.CastDeviceInfo;

public interface CastDeviceControllerListener extends IInterface {

  void onStandbyChanged(int standbyState) throws RemoteException;

  void onMessageReceived(String namespace, String message) throws RemoteException;

  void onSessionStopped(int sessionId) throws RemoteException;

  void onBinaryMessageReceived(String namespace, byte[] bytes) throws RemoteException;

  void onApplicationDisconnected(int statusCode) throws RemoteException;

  /**
   * The boolean arrives as an int in the stub, and any nonzero value becomes true.
   */
  void onApplicationConnected(CastDeviceInfo device, String applicationStatus,
      String applicationId, boolean proto) throws RemoteException;

  void onDeviceStatusChanged(CastDeviceStatus deviceStatus) throws RemoteException;

  void onDeviceRemoved(int reason) throws RemoteException;

  void onPlaybackPosition(long playbackState) throws RemoteException;

  void onApplicationMetadataChanged(SessionInfo applicationMetadata) throws RemoteException;

  void onRequestFailed(int statusCode) throws RemoteException;

  void onDeviceMuteChanged(int muteState) throws RemoteException;

  void onInputChanged(int activeInputState) throws RemoteException;

  void onProcessingStatus(int processingStatus, long playbackState) throws RemoteException;

  void onDeviceStatusUnknown() throws RemoteException;
}
