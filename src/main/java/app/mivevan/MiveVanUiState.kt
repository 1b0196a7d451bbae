package app.mivevan

/**
 * Every field has a default, so MiveVanUiState() is a valid empty state: no models, slow
 * reveal, no positions or ids, both flags false. Nullable fields use null for "not set", never
 * zero or an empty list.
 */
data class MiveVanUiState(
    /**
     * This is the ordered list of ui models for the key moments markers
     */
    val miveVanUiModels: List<AlveVioMarkerUiModel>? = null,
    val revealMode: RevealMode = RevealMode.SLOW_REVEAL,

    /**
     * If there are any key moments that are needing to be revealed, then this is the start
     * position of the next one
     */
    val nextMomentStartPositionSecs: Long? = null,

    /**
     * If there are any key moments that are needing to be revealed, then this is the start
     * position of the previous one
     */
    val previousMomentStartPositionSecs: Long? = null,

    /**
     * The ID of the key moment that the current player position is within, or the closest
     * upcoming one
     */
    val closestAlveVioToPlayingPositionId: Int? = null,

    /**
     * This is the list of key moment markers with the information needed to draw them
     * in this position, and the id of the key moment
     */
    val currentDescriptors: List<AlveVioDescriptor>? = null,
    val playerPositionToSkipTo: Long? = null,
    val miveVanShownAgain: Boolean = false,
    val exitedMiveVan: Boolean = false,
    val alveVioMarkerClickedId: Int? = null
) {
    /** The reveal mode, under the name the panel's open event reports. */
    val bias: RevealMode get() = revealMode
}
