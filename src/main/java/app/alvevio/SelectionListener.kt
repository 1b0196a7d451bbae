package app.alvevio

import app.browse.model.ScreenLayout

/**
 * Told which layout of the multi-view selector was chosen.
 */
interface SelectionListener {
    fun onItemSelected(item: ScreenLayout)
}
