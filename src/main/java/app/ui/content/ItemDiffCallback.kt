/*
 * Lets DiffUtil match list items by id, then detect changes through equals(). Types that do not
 * override equals compare by identity.
 */
package app.ui.content

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<T : Identifiable> : DiffUtil.ItemCallback<T>() {

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem.id == newItem.id
}
