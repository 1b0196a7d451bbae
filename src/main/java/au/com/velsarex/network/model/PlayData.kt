/*
 * Holds asset, stream, event and marker data and lets Android pass it between components as a
 * Parcel. writeToParcel and PlayDataCreator must stay in step. Strings are written directly, and
 * every other field is preceded by an int flag, 0 for null and 1 for present, followed by its
 * value; lists also carry their size. Nested streams, the event request and markers write and read
 * themselves through their own writeToParcel and CREATOR. The same class is decoded from JSON by
 * its generated Moshi adapter.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlayData(
        @JvmField val assetId: String?,
        @JvmField val assetTitle: String?,
        @JvmField val categoryId: String?,
        @JvmField val duration: Float?,
        @JvmField val isLive: Boolean?,
        @JvmField val isDrmProtected: Boolean?,
        @JvmField val recommendedStream: PlayStream?,
        @JvmField val alternativeStreams: List<PlayStream>?,
        @JvmField val playerEventRequest: PlayerEventRequestApiModel?,
        @JvmField val markers: List<Marker>?
) : Parcelable {
    companion object {
        /**
         * Android finds the creator through this static CREATOR field, which JvmField exposes
         * without a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlayData> = PlayDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(assetId)
            writeString(assetTitle)
            writeString(categoryId)

            // For example, a duration of 2.5 writes 1 then 2.5, while null writes only 0, and the
            // reader then skips the float.
            if (duration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(duration)
            }

            if (isLive == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Booleans go in as an int, 1 for true and 0 for false, after the presence flag.
                writeInt(if (isLive) 1 else 0)
            }

            if (isDrmProtected == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isDrmProtected) 1 else 0)
            }

            if (recommendedStream == null) {
                writeInt(0)
            } else {
                writeInt(1)
                recommendedStream.writeToParcel(dest, flags)
            }

            if (alternativeStreams == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // An empty list writes 1 then 0, so it reads back as an empty list rather than
                // null.
                writeInt(alternativeStreams.size)
                alternativeStreams.forEach {
                    it.writeToParcel(dest, flags)
                }
            }

            if (playerEventRequest == null) {
                writeInt(0)
            } else {
                writeInt(1)
                playerEventRequest.writeToParcel(dest, flags)
            }

            if (markers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(markers.size)
                markers.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }
}

private class PlayDataCreator: Parcelable.Creator<PlayData> {
    override fun createFromParcel(source: Parcel): PlayData {
        // Reads must follow the exact field order of writeToParcel, since each read consumes the
        // next value in the Parcel.
        return source.run {
            PlayData(
                assetId = readString(),
                assetTitle = readString(),
                categoryId = readString(),
                duration = readInt().takeUnless { it == 0 }?.run {
                    readFloat()
                },
                isLive = readInt().takeUnless { it == 0 }?.run {
                    readInt() != 0
                },
                isDrmProtected = readInt().takeUnless { it == 0 }?.run {
                    readInt() != 0
                },
                recommendedStream = readInt().takeUnless { it == 0 }?.run {
                    PlayStream.CREATOR.createFromParcel(source)
                },
                alternativeStreams = readInt().takeUnless { it == 0 }?.run {
                    ArrayList<PlayStream>().apply {
                        // The stored size sets how many elements are read, and elements come back
                        // in the order they were written.
                        repeat(readInt()) {
                            add(PlayStream.CREATOR.createFromParcel(source))
                        }
                    }
                },
                playerEventRequest = readInt().takeUnless { it == 0 }?.run {
                    PlayerEventRequestApiModel.CREATOR.createFromParcel(source)
                },
                markers = readInt().takeUnless { it == 0 }?.run {
                    ArrayList<Marker>().apply {
                        repeat(readInt()) {
                            add(Marker.CREATOR.createFromParcel(source))
                        }
                    }
                }
            )
        }
    }

    override fun newArray(size: Int): Array<PlayData?> {
        return arrayOfNulls(size)
    }
}
