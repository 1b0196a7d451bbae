/*
 * Parcelable snapshot of a cast device's state: volume, mute flag, active input, active device,
 * standby state, playback state and level. writeToParcel emits each field under a numeric field id
 * inside an object header, and CastDeviceStatusCreator reads the same ids back, so the two must
 * stay in step. StatusUpdateTask compares a received snapshot against the controller's stored
 * state, field by field.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

import cast.CastDeviceInfo;
import cast.PlaybackState;
import parcelwriter.ParcelWriter;
import safeparcel.SafeParcelableBase;

public final class CastDeviceStatus extends SafeParcelableBase {

  public static final Parcelable.Creator<CastDeviceStatus> CREATOR =
      new CastDeviceStatusCreator();

  public double volume;

  public boolean muted;

  public int activeInputState;

  public CastDeviceInfo activeDevice;

  public int standbyState;

  public PlaybackState playbackState;

  public double level;

  public CastDeviceStatus(double volume, boolean muted, int activeInputState,
      CastDeviceInfo activeDevice, int standbyState, PlaybackState playbackState, double level) {
    this.volume = volume;
    this.muted = muted;
    this.activeInputState = activeInputState;
    this.activeDevice = activeDevice;
    this.standbyState = standbyState;
    this.playbackState = playbackState;
    this.level = level;
  }

  public CastDeviceStatus() {
    // NaN marks volume and level as unknown, and StatusUpdateTask skips a NaN volume. Input and
    // standby default to -1.
    this(Double.NaN, false, -1, null, -1, null, Double.NaN);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof CastDeviceStatus)) {
      return false;
    }
    CastDeviceStatus castDeviceStatus = (CastDeviceStatus) obj;
    // Doubles are compared with ==, so instances whose volume or level is NaN are equal only
    // through the identity check above.
    return volume == castDeviceStatus.volume && muted == castDeviceStatus.muted &&
        activeInputState == castDeviceStatus.activeInputState && EqualityUtils.areEqual(
        activeDevice, castDeviceStatus.activeDevice) &&
        standbyState == castDeviceStatus.standbyState && EqualityUtils.areEqual(playbackState,
        castDeviceStatus.playbackState) && level == castDeviceStatus.level;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(
        new Object[]{volume, muted, activeInputState, activeDevice, standbyState, playbackState,
            level});
  }

  @Override
  public final String toString() {
    // Only the volume is printed. For example, volume 0.5 formats as volume=0.500000 regardless of
    // the default locale.
    return String.format(Locale.ROOT, "volume=%f", volume);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Field ids 2 to 8 here must match the cases in CastDeviceStatusCreator, and the flags value i
    // is passed through to the nested parcelables.
    int headerStart = ParcelWriter.beginObjectHeader(20293, parcel);
    ParcelWriter.writeDouble(parcel, 2, volume);
    ParcelWriter.writeBoolean(parcel, 3, muted);
    ParcelWriter.writeInt(parcel, 4, activeInputState);
    ParcelWriter.writeParcelable(parcel, 5, activeDevice, i);
    ParcelWriter.writeInt(parcel, 6, standbyState);
    ParcelWriter.writeParcelable(parcel, 7, playbackState, i);
    ParcelWriter.writeDouble(parcel, 8, level);
    ParcelWriter.finishObjectHeader(headerStart, parcel);
  }
}
