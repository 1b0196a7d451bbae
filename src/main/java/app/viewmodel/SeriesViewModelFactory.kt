/*
 * Creator interface typed to SeriesViewModel through ViewModelCreator, adding no members.
 */
package app.viewmodel

import app.eldalor.ViewModelCreator

interface SeriesViewModelFactory : ViewModelCreator<SeriesViewModel>
{

}
