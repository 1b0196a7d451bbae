/*
 * Parcelable holder for one session id string, which the listener stub decodes for
 * onApplicationMetadataChanged. Equality and hash depend only on the id. writeToParcel stores it
 * as field 2 inside an object header, and SessionInfoCreator is registered as the reader.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import parcelwriter.ParcelWriter;
import safeparcel.SafeParcelableBase;

public final class SessionInfo extends SafeParcelableBase {

  public static final Parcelable.Creator<SessionInfo> CREATOR = new SessionInfoCreator();

  public final String sessionId;

  public SessionInfo() {
    // The no-arg form leaves the id null.
    sessionId = null;
  }

  public SessionInfo(String sessionId) {
    this.sessionId = sessionId;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof SessionInfo)) {
      return false;
    }
    return EqualityUtils.areEqual(sessionId, ((SessionInfo) obj).sessionId);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{sessionId});
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    String sessionId = this.sessionId;
    int headerStart = ParcelWriter.beginObjectHeader(20293, parcel);
    ParcelWriter.writeString(parcel, 2, sessionId);
    ParcelWriter.finishObjectHeader(headerStart, parcel);
  }
}
