/*
 * Value object returned as a CastApi.ApplicationResult. The constructor stores the status, device,
 * application name, session id and launch flag in final fields, and each getter returns its field
 * unchanged.
 */
package cast;

import com.google.android.gms.common.api.Status;

import cast.CastApi;
import cast.CastDeviceInfo;

public final class ApplicationResult implements CastApi.ApplicationResult {

  public final Status status;
  public final CastDeviceInfo device;
  public final String applicationName;
  public final String sessionId;
  public final boolean wasLaunched;

  /**
   * No argument is checked, so a null status, device, name or session id is stored and later
   * returned as is.
   */
  public ApplicationResult(Status status, CastDeviceInfo device, String applicationName,
      String sessionId, boolean wasLaunched) {
    this.status = status;
    this.device = device;
    this.applicationName = applicationName;
    this.sessionId = sessionId;
    this.wasLaunched = wasLaunched;
  }

  @Override
  public final boolean wasLaunched() {
    return wasLaunched;
  }

  @Override
  public final String getSessionId() {
    return sessionId;
  }

  @Override
  public final String getApplicationName() {
    return applicationName;
  }

  @Override
  public final CastDeviceInfo getDevice() {
    return device;
  }

  @Override
  public final Status getStatus() {
    return status;
  }
}
