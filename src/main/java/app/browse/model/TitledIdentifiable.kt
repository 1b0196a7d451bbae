/*
 * Marks parcelable models that expose a CategoryId id and a non-null String title.
 */
package app.browse.model

import android.os.Parcelable

interface TitledIdentifiable : Parcelable {
    val id: CategoryId

    val title: String
}
