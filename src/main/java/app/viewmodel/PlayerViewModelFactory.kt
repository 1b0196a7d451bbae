/*
 * Creator interface typed to PlayerViewModel through ViewModelCreator, adding no members.
 */
package app.viewmodel

import app.eldalor.ViewModelCreator

interface PlayerViewModelFactory : ViewModelCreator<PlayerViewModel>
{

}
