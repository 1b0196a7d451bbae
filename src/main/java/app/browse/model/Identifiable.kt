/*
 * Marks parcelable models that expose a String id.
 */
package app.browse.model

import android.os.Parcelable

interface Identifiable : Parcelable {
    val id: String
}
