/*
 * Applies a received CastDeviceStatus to the owning controller field by field and tells the
 * controller's listener what changed. The volume, input and standby callbacks also fire on the
 * first update even when nothing changed. The first-update flag is cleared only at the very end,
 * so all three checks still see it set.
 */
package cast;

import cast.CastApi;

public final class StatusUpdateTask implements Runnable {
  public final CastDeviceController owner;
  public final CastDeviceStatus status;

  public StatusUpdateTask(CastDeviceController controller, CastDeviceStatus deviceStatus) {
    this.owner = controller;
    this.status = deviceStatus;
  }

  @Override
  public final void run() {
    boolean standbyStateChanged;
    CastDeviceController controller = owner;
    CastDeviceStatus status = this.status;
    if (!EqualityUtils.areEqual(status.activeDevice, controller.activeDevice)) {
      controller.activeDevice = status.activeDevice;
      controller.listener.onDeviceChanged(controller.activeDevice);
    }
    boolean hasVolumeChanged = false;
    // A NaN volume means unknown and leaves the stored volume alone. Differences of 1e-7 or less
    // count as no change, so 0.5 against 0.50000005 is unchanged.
    if (!Double.isNaN(status.volume) && Math
        .abs(status.volume - controller.volume) > 1.0E-7d) {
      controller.volume = status.volume;
      hasVolumeChanged = true;
    }
    // A mute change also counts as a volume change, so onVolumeChanged reports it too.
    if (status.muted != controller.muted) {
      controller.muted = status.muted;
      hasVolumeChanged = true;
    }
    // The level is checked but never applied to the controller.
    Double.isNaN(status.level);
    CastLogger logger = CastDeviceController.LOG;
    logger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", hasVolumeChanged,
        controller.firstDeviceStatusUpdate);

    CastApi.Listener listener =
        controller.listener;
    if (listener != null && (hasVolumeChanged || controller.firstDeviceStatusUpdate)) {
      controller.listener.onVolumeChanged();
    }
    boolean hasActiveInputChanged = false;
    // Input and standby are compared as raw ints, so the -1 default of a no-arg status counts as a
    // real value.
    if (status.activeInputState != controller.activeInputState) {
      controller.activeInputState = status.activeInputState;
      hasActiveInputChanged = true;
    }
    logger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", hasActiveInputChanged,
        controller.firstDeviceStatusUpdate);
    if (controller.listener != null && (hasActiveInputChanged
        || controller.firstDeviceStatusUpdate)) {
      controller.listener.onActiveInputChanged(controller.activeInputState);
    }
    if (status.standbyState != controller.standbyState) {
      controller.standbyState = status.standbyState;
      standbyStateChanged = true;
    } else {
      standbyStateChanged = false;
    }
    logger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyStateChanged,
        controller.firstDeviceStatusUpdate);
    if (controller.listener != null && (standbyStateChanged
        || controller.firstDeviceStatusUpdate)) {
      controller.listener.onStandbyChanged(controller.standbyState);
    }
    // The playback state is stored without any listener callback.
    if (!EqualityUtils.areEqual(controller.playbackState, status.playbackState)) {
      controller.playbackState = status.playbackState;
    }
    controller.firstDeviceStatusUpdate = false;
  }
}
