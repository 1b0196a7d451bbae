/*
 * Binds the ViewModelCreator contract to PlayerViewModel, adding no members of its own.
 */
package app.player.control2

import app.eldalor.ViewModelCreator

interface PlayerViewModelContract : ViewModelCreator<PlayerViewModel>
