/*
 * Exposes the selected player, or null when there is none, and whether multi-select is on.
 */
package app.alvevio

import app.player4.PlayerFacade

interface SelectorState {
    val selection: PlayerFacade?
    val isMultiSelect : Boolean
}
