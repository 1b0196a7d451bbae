package app.ui.content

import androidx.recyclerview.widget.n_2

/**
 * Works for any Identifiable item, so one callback serves every list type.
 */
class ItemDiffCallback<T : Identifiable> : n_2.e_2<T>() {

    /**
     * Uses equals(), so for data classes every property must match.
     */
    override fun a(oldItem: T, newItem: T): Boolean =
        oldItem == newItem

    /**
     * Matches only on id, so an item whose fields changed still counts as the same entry.
     */
    override fun b(oldItem: T, newItem: T): Boolean =
        oldItem.id == newItem.id
}
