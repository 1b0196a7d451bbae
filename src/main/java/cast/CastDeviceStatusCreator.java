/*
 * Rebuilds a CastDeviceStatus from a parcel. It reads the object header to learn where the object
 * ends, then loops over tagged fields until that offset, storing each known id and skipping
 * unknown ones. It then builds the status from whatever was read.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import cast.CastDeviceInfo;
import cast.PlaybackState;
import safeparcel.ParcelReader;

public final class CastDeviceStatusCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    // These defaults apply to fields missing from the parcel. They differ from the no-arg
    // CastDeviceStatus constructor, so a missing volume becomes 0.0 rather than NaN, and a missing
    // input becomes 0 rather than -1.
    double volume = 0.0D;
    CastDeviceInfo activeDevice = null;
    PlaybackState playbackState = null;
    double level = 0.0D;
    boolean isMuted = false;
    int activeInputState = 0;
    int standbyState = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The char cast keeps only the low 16 bits of the header as the field id. For example, a
      // header of 0x00080005 selects case 5.
      switch ((char) header) {
        case 2:
          volume = ParcelReader.readDouble(header, parcel);
          break;
        case 3:
          isMuted = ParcelReader.readBoolean(header, parcel);
          break;
        case 4:
          activeInputState = ParcelReader.readInt(header, parcel);
          break;
        case 5:
          activeDevice = ParcelReader.readParcelable(parcel, header, CastDeviceInfo.CREATOR);
          break;
        case 6:
          standbyState = ParcelReader.readInt(header, parcel);
          break;
        case 7:
          playbackState = ParcelReader.readParcelable(parcel, header, PlaybackState.CREATOR);
          break;
        case 8:
          level = ParcelReader.readDouble(header, parcel);
          break;
        default:
          ParcelReader.skipUnknownField(header, parcel);
          break;
      }
    }
    ParcelReader.finishHeader(end, parcel);
    return new CastDeviceStatus(volume, isMuted, activeInputState, activeDevice, standbyState,
        playbackState, level);
  }

  @Override
  public final Object[] newArray(int i) {
    return new CastDeviceStatus[i];
  }
}
