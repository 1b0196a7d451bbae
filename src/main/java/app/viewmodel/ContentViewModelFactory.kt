/*
 * Creator interface typed to ContentViewModel through ViewModelCreator, adding no members.
 */
package app.viewmodel

import app.eldalor.ViewModelCreator

interface ContentViewModelFactory : ViewModelCreator<ContentViewModel>
{

}
