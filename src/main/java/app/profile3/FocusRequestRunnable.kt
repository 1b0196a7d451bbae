/*
 * A Runnable that moves focus to the given holder's item view.
 */
package app.profile3

class FocusRequestRunnable(private val holder: ProfileItemViewHolder) : Runnable {
    override fun run() {
        holder.itemView.requestFocus()
    }
}
