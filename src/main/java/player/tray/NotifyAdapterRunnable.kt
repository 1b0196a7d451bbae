/*
 * Runnable that tells the adapter its whole data set has changed.
 */
package player.tray

import app.alvevio.MultiSelectorAdapter

internal class NotifyAdapterRunnable(private val adapter: MultiSelectorAdapter) : Runnable {
    override fun run() {
        adapter.notifyDataSetChanged()
    }
}
