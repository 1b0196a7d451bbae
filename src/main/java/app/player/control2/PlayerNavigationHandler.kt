package app.player.control2

import android.view.MenuItem

import au.com.velsarex.widgets.docknavigationview.BottomNavigationView

import model.SelectionItem
import app.alvevio.SelectionListener

class PlayerNavigationHandler(private val owner: Any) : SelectionListener, hk.g_2.c_2 {

    override fun onItemSelected(item: SelectionItem) {
        (owner as MobilePlayerFragment).viewModel.selectItem(item)
    }

    /**
     * All listeners run before combining; true only if each returns true, and true with none.
     */
    override fun b(item: MenuItem): Boolean {
        return (owner as BottomNavigationView).selectedListeners.map { it.invoke(item) }
            .all { it }
    }
}
