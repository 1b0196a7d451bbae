/*
 * Runnable that, when run, passes its stored error id to the owning controller's listener through
 * onError.
 */
package cast;

public final class ControllerErrorTask implements Runnable {
  public final CastDeviceController owner;
  public final int errorId;

  public ControllerErrorTask(CastDeviceController controller, int errorId) {
    this.owner = controller;
    this.errorId = errorId;
  }

  @Override
  public final void run() {
    owner.listener.onError(errorId);
  }
}
