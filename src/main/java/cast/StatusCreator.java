/*
 * Reads a tagged-field parcel into a StatusData. After the header gives the end offset, ids 2, 3
 * and 4 fill the queued request count and the two route flags, and unknown ids are skipped. Fields
 * missing from the parcel keep their defaults of 0 and false.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class StatusCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    int queuedRequestCount = 0;
    boolean isSystemRoute = false;
    boolean isGroupRoute = false;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The char cast keeps only the low 16 bits of the header as the field id.
      switch ((char) header) {
        case 2:
          queuedRequestCount = ParcelReader.readInt(header, parcel);
          break;
        case 3:
          isSystemRoute = ParcelReader.readBoolean(header, parcel);
          break;
        case 4:
          isGroupRoute = ParcelReader.readBoolean(header, parcel);
          break;
        default:
          ParcelReader.skipUnknownField(header, parcel);
          break;
      }
    }
    ParcelReader.finishHeader(end, parcel);
    return new StatusData(queuedRequestCount, isSystemRoute, isGroupRoute);
  }

  @Override
  public final Object[] newArray(int i) {
    return new StatusData[i];
  }
}
