/*
 * Creator interface typed to MovieViewModel through ViewModelCreator, adding no members.
 */
package app.viewmodel

import app.eldalor.ViewModelCreator

interface MovieViewModelFactory : ViewModelCreator<MovieViewModel>
{

}
