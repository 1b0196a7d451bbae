package app.browse.model

import android.os.Parcelable

/**
 * Extra metadata of a playable item; FlashVideoMetadataModel and FlashUpNextMetadataModel are the
 * ones the tree implements.
 */
interface PlayableMetadata : Parcelable
