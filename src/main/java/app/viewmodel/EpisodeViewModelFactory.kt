/*
 * Creator interface typed to EpisodeViewModel through ViewModelCreator, adding no members.
 */
package app.viewmodel

import app.eldalor.ViewModelCreator

interface EpisodeViewModelFactory : ViewModelCreator<EpisodeViewModel>
{

}
