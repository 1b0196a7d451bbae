package app.browse.model

import android.os.Parcelable

/**
 * The id of a tray category; FlashTrayCategoryID is the one the tree implements.
 */
interface CategoryId : Parcelable
