/*
 * Creator interface typed to ChannelViewModel through ViewModelCreator, adding no members.
 */
package app.viewmodel

import app.eldalor.ViewModelCreator

interface ChannelViewModelFactory : ViewModelCreator<ChannelViewModel>
{

}
