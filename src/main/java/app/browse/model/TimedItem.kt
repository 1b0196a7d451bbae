/*
 * Marks parcelable items that report their length in milliseconds as a Long.
 */
package app.browse.model

import android.os.Parcelable

interface TimedItem : Parcelable {
    fun getDurationMillis() : Long
}
