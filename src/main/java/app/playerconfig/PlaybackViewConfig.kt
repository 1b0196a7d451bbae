/*
 * Combines eight nested view configs into one immutable Parcelable value. Parceling writes them
 * back to back into one Parcel, and reading rebuilds them in the same fixed order. Defaults keeps
 * one adjustable field per constructor argument, and build() assembles those fields into a new
 * value.
 */
package app.playerconfig

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Every argument has a default, so PlaybackViewConfig() uses each nested config's own defaults;
 * equals, hashCode and copy cover only these eight properties.
 */
data class PlaybackViewConfig(val upNext: UpNextViewConfig = UpNextViewConfig(),
                              val stillWatching: StillWatchingViewConfig = StillWatchingViewConfig(),
                              val classification: ClassificationViewConfig = ClassificationViewConfig(),
                              val bif: BifViewConfig = BifViewConfig(),
                              val markers: MarkersViewConfig = MarkersViewConfig(),
                              val controller: ControllerViewConfig = ControllerViewConfig(),
                              val miveVan: MiveVanViewConfig = MiveVanViewConfig(),
                              val contextualEducation: ContextualEducationConfig = ContextualEducationConfig()) : Parcelable {

    // The player screens read the nested configs under these names.
    val upNextFeature: UpNextViewConfig get() = upNext
    /**
     * These getters are computed on each read, so they are left out of equals, copy and the
     * parceled state.
     */
    val playerControls: ControllerViewConfig get() = controller
    val classificationConfig: ClassificationViewConfig get() = classification

    /** The overlay shown over the player; its content is the contextual education config. */
    val overlay: Overlay get() = Overlay(contextualEducation)

    /**
     * Overlay does not override equals, so two reads of overlay give separate instances that
     * compare unequal.
     */
    class Overlay(val content: ContextualEducationConfig)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nested config writes straight into the shared Parcel with no class name or null marker,
     * so the reader depends on position alone.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        upNext.writeToParcel(out, flags)
        stillWatching.writeToParcel(out, flags)
        classification.writeToParcel(out, flags)
        bif.writeToParcel(out, flags)
        markers.writeToParcel(out, flags)
        controller.writeToParcel(out, flags)
        miveVan.writeToParcel(out, flags)
        contextualEducation.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<PlaybackViewConfig> {
        override fun createFromParcel(parcel: Parcel): PlaybackViewConfig {
            // Reads in the same order writeToParcel wrote; if two entries were swapped, one
            // config's data would go to another's creator.
            return PlaybackViewConfig(UpNextViewConfig.CREATOR.createFromParcel(parcel),
                    StillWatchingViewConfig.CREATOR.createFromParcel(parcel),
                    parcelableCreator<ClassificationViewConfig>().createFromParcel(parcel),
                    parcelableCreator<BifViewConfig>().createFromParcel(parcel),
                    MarkersViewConfig.CREATOR.createFromParcel(parcel),
                    parcelableCreator<ControllerViewConfig>().createFromParcel(parcel),
                    MiveVanViewConfig.CREATOR.createFromParcel(parcel),
                    parcelableCreator<ContextualEducationConfig>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PlaybackViewConfig?> {
            return arrayOfNulls(size)
        }
    }

    // Shared, adjustable values that build() assembles into a config.
    object Defaults {
        var upNext = UpNextViewConfig()
        var stillWatching = StillWatchingViewConfig()
        var classification = ClassificationViewConfig()
        var bif = BifViewConfig()
        var markers = MarkersViewConfig()
        var controller = ControllerViewConfig()
        var miveVan = MiveVanViewConfig()
        var contextualEducation = ContextualEducationConfig()

        /**
         * Takes the current references, so reassigning a Defaults field later leaves configs
         * already built unchanged.
         */
        fun build(): PlaybackViewConfig = PlaybackViewConfig(
                upNext = upNext,
                stillWatching = stillWatching,
                classification = classification,
                bif = bif,
                markers = markers,
                controller = controller,
                miveVan = miveVan,
                contextualEducation = contextualEducation)

        fun clearClassification() {
            classification = ClassificationViewConfig(false)
        }

        fun controller(controller: ControllerViewConfig) {
            this.controller = controller
        }

        fun bif(bif: BifViewConfig) {
            this.bif = bif
        }

        fun markers(markersViewConfig: MarkersViewConfig) {
            markers = markersViewConfig
        }

        // The dialog flags read and replace the up-next and still-watching configs that build()
        // takes.
        var shouldShowUpNextDialog: Boolean
            get() = upNext.enabled
            set(value) {
                // Example: shouldShowUpNextDialog = false stores UpNextViewConfig(false), and the
                // next build() then has upNext.enabled false.
                upNext = UpNextViewConfig(value)
            }

        var shouldShowStillWatchingDialog: Boolean
            get() = stillWatching.enabled
            set(value) {
                stillWatching = StillWatchingViewConfig(value)
            }

        fun setUpNext(isPlaylist: Boolean) {
            // Inverts the flag, so setUpNext(true) disables up-next; it writes the same field as
            // shouldShowUpNextDialog, and the last write wins.
            upNext = UpNextViewConfig(!isPlaylist)
        }

        fun setStillWatching(isLive: Boolean) {
            // setStillWatching(true) stores StillWatchingViewConfig(false), replacing whatever
            // shouldShowStillWatchingDialog last set.
            stillWatching = StillWatchingViewConfig(!isLive)
        }
    }
}
