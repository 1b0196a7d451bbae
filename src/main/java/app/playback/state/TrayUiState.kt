/*
 * Holds what the playback trays show: three tray menu states, the related-video content result,
 * and the caption, audio and quality menus with their selections and per-key track lists. The
 * no-argument constructor gives the starting state. writeToParcel and CREATOR.createFromParcel
 * flatten and rebuild it by hand. The parcel carries no field names, so the two must write and
 * read fields in exactly the same order and encoding; adding, removing or reordering a field means
 * changing both.
 */
package app.playback.state

import android.os.Parcel
import android.os.Parcelable
import app.audio.AudioTrack
import app.browse.model.AudioCodec
import app.browse.model.Language
import app.browse.model.QualityOption
import app.browse.model.VideoId
import app.browse3.RelatedVideosUiModel
import app.text.TextTrack
import app.video.VideoTrack
import kotlinx.parcelize.parcelableCreator

data class TrayUiState(
    val topTrayMenuUiState: TrayMenuUiState,
    val bottomTrayMenuUiState: TrayMenuUiState,
    val combineTrayMenuUiState: TrayMenuUiState,
    val contentData: ContentResult<RelatedVideosUiModel>,
    // language menu
    val closedCaptionsOptionsList: List<Language>,
    val selectedClosedCaptionsOption: Language?,
    val selectedTextTrack: TextTrack?,
    // audio menu
    val audioOptionList: List<AudioCodec>,
    val selectedAudioOption: AudioCodec,
    val selectedAudioTrack: AudioTrack?,
    // quality menu
    val selectedQualityOption: QualityOption,
    val availableQualityOptionsData: List<QualityOption>,
    val videoTrackMap: Map<String, List<VideoTrack>>,
    val audioTrackMap: Map<String, List<AudioTrack>>,
    val textTrackMap: Map<VideoId, List<TextTrack>>
) : Parcelable {

    /**
     * Starting state: content still loading, captions OFF, audio UNSUPPORTED, SD quality, and no
     * options, selected tracks or track maps.
     */
    constructor() : this(
        topTrayMenuUiState = TrayMenuUiState(),
        bottomTrayMenuUiState = TrayMenuUiState(),
        combineTrayMenuUiState = TrayMenuUiState(),
        contentData = ContentResult.LoadingResult,
        closedCaptionsOptionsList = emptyList(),
        selectedClosedCaptionsOption = Language.OFF,
        selectedTextTrack = null,
        audioOptionList = emptyList(),
        selectedAudioOption = AudioCodec.UNSUPPORTED,
        selectedAudioTrack = null,
        selectedQualityOption = QualityOption.SD,
        availableQualityOptionsData = emptyList(),
        videoTrackMap = emptyMap(),
        audioTrackMap = emptyMap(),
        textTrackMap = emptyMap()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The three tray states are written without a class name in front, so the reader must call
        // the TrayMenuUiState creator directly, in the same top, bottom, combine order.
        topTrayMenuUiState.writeToParcel(out, flags)
        bottomTrayMenuUiState.writeToParcel(out, flags)
        combineTrayMenuUiState.writeToParcel(out, flags)
        // writeParcelable records the concrete subclass name before its contents, which is how the
        // reader reaches the creator of SuccessResult, LoadingResult or ErrorResult.
        out.writeParcelable(contentData, flags)

        // Lists are written as a count followed by that many enum names; an empty list is just 0.
        out.writeInt(closedCaptionsOptionsList.size)
        for (option in closedCaptionsOptionsList) {
            out.writeString(option.name)
        }
        // A nullable enum gets a presence flag: 1 followed by the name, or a lone 0, which the
        // reader checks before reading any string.
        if (selectedClosedCaptionsOption != null) {
            out.writeInt(1)
            out.writeString(selectedClosedCaptionsOption.name)
        } else {
            out.writeInt(0)
        }
        // writeParcelable accepts null here, and readParcelable gives null back for it.
        out.writeParcelable(selectedTextTrack, flags)
        out.writeInt(audioOptionList.size)
        for (option in audioOptionList) {
            out.writeString(option.name)
        }

        // Enums travel by name and are rebuilt with valueOf, so renaming a constant makes
        // restoring an older parcel throw IllegalArgumentException.
        out.writeString(selectedAudioOption.name)
        out.writeParcelable(selectedAudioTrack, flags)


        out.writeString(selectedQualityOption.name)
        out.writeInt(availableQualityOptionsData.size)
        for (option in availableQualityOptionsData) {
            out.writeString(option.name)
        }

        // Each map is its size, then for each entry the key, the track count and the tracks; a map
        // whose key K holds tracks a and b writes 1, K, 2, a, b.
        out.writeInt(videoTrackMap.size)
        videoTrackMap.forEach { (format, tracks) ->
            out.writeString(format)
            out.writeInt(tracks.size)
            for (track in tracks) {
                out.writeParcelable(track, flags)
            }
        }

        out.writeInt(audioTrackMap.size)
        audioTrackMap.forEach { (format, tracks) ->
            out.writeString(format)
            out.writeInt(tracks.size)
            for (track in tracks) {
                out.writeParcelable(track, flags)
            }
        }

        out.writeInt(textTrackMap.size)
        textTrackMap.forEach { (videoId, tracks) ->
            out.writeParcelable(videoId, flags)
            out.writeInt(tracks.size)
            for (track in tracks) {
                out.writeParcelable(track, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TrayUiState> {
        override fun createFromParcel(parcel: Parcel): TrayUiState {
            // Reading mirrors the writer's order exactly, starting with the three trays.
            val topTrayMenuUiState = parcelableCreator<TrayMenuUiState>().createFromParcel(parcel)
            val bottomTrayMenuUiState = parcelableCreator<TrayMenuUiState>().createFromParcel(parcel)
            val combineTrayMenuUiState = parcelableCreator<TrayMenuUiState>().createFromParcel(parcel)

            // The !! rests on the writer always having a non-null contentData, which the non-null
            // property type ensures.
            val contentData = parcel.readParcelable<ContentResult<RelatedVideosUiModel>>(
                TrayUiState::class.java.classLoader
            )!!

            val closedCaptionsOptionsListSize = parcel.readInt()
            val closedCaptionsOptionsList = mutableListOf<Language>()
            for (i in 0 until closedCaptionsOptionsListSize) {
                closedCaptionsOptionsList.add(Language.valueOf(parcel.readString()!!))
            }

            val hasSelectedClosedCaptionsOption = parcel.readInt()
            // A 0 flag means nothing else was written for this field, so no string is read.
            val selectedClosedCaptionsOption = if (hasSelectedClosedCaptionsOption == 0) {
                null
            } else {
                Language.valueOf(parcel.readString()!!)
            }

            val selectedTextTrack = parcel.readParcelable<TextTrack>(TrayUiState::class.java.classLoader)

            val audioListSize = parcel.readInt()
            val audioOptionList = mutableListOf<AudioCodec>()
            for (i in 0 until audioListSize) {
                audioOptionList.add(AudioCodec.valueOf(parcel.readString()!!))
            }
            val selectedAudioOption = AudioCodec.valueOf(parcel.readString()!!)
            val selectedAudioTrack = parcel.readParcelable<AudioTrack>(TrayUiState::class.java.classLoader)

            val selectedQualityOption = QualityOption.valueOf(parcel.readString()!!)
            val availableQualityOptionsDataSize = parcel.readInt()
            val availableQualityOptionsData = mutableListOf<QualityOption>()
            for (i in 0 until availableQualityOptionsDataSize) {
                availableQualityOptionsData.add(QualityOption.valueOf(parcel.readString()!!))
            }

            val videoTrackMapSize = parcel.readInt()
            val videoTrackMap = mutableMapOf<String, List<VideoTrack>>()
            for (i in 0 until videoTrackMapSize) {
                val format = parcel.readString()!!
                val tracks = mutableListOf<VideoTrack>()
                val tracksSize = parcel.readInt()
                for (j in 0 until tracksSize) {
                    // Tracks are written from non-null list entries, so !! treats a null here as a
                    // malformed parcel and throws.
                    tracks.add(parcel.readParcelable<VideoTrack>(TrayUiState::class.java.classLoader)!!)
                }
                // mutableMapOf keeps insertion order, so entries come back in the order they were
                // written.
                videoTrackMap[format] = tracks
            }

            val audioTrackMapSize = parcel.readInt()
            val audioTrackMap = mutableMapOf<String, List<AudioTrack>>()
            for (i in 0 until audioTrackMapSize) {
                val format = parcel.readString()!!
                val tracks = mutableListOf<AudioTrack>()
                val tracksSize = parcel.readInt()
                for (j in 0 until tracksSize) {
                    tracks.add(parcel.readParcelable<AudioTrack>(TrayUiState::class.java.classLoader)!!)
                }
                audioTrackMap[format] = tracks
            }

            val textTrackMapSize = parcel.readInt()
            val textTrackMap = mutableMapOf<VideoId, List<TextTrack>>()
            for (i in 0 until textTrackMapSize) {
                val videoId = parcel.readParcelable<VideoId>(TrayUiState::class.java.classLoader)!!
                val tracks = mutableListOf<TextTrack>()
                val tracksSize = parcel.readInt()
                for (j in 0 until tracksSize) {
                    tracks.add(parcel.readParcelable<TextTrack>(TrayUiState::class.java.classLoader)!!)
                }
                textTrackMap[videoId] = tracks
            }

            // Arguments are positional and must follow the primary constructor's parameter order.
            return TrayUiState(
                topTrayMenuUiState,
                bottomTrayMenuUiState,
                combineTrayMenuUiState,
                contentData,
                closedCaptionsOptionsList,
                selectedClosedCaptionsOption,
                selectedTextTrack,
                audioOptionList,
                selectedAudioOption,
                selectedAudioTrack,
                selectedQualityOption,
                availableQualityOptionsData,
                videoTrackMap,
                audioTrackMap,
                textTrackMap
            )
        }

        override fun newArray(size: Int): Array<TrayUiState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
