/*
 * A ViewModelCreator typed to MainViewModel that adds no members.
 */
package app.home

import app.eldalor.ViewModelCreator

interface MainViewModelInjector : ViewModelCreator<MainViewModel>
