package app.home

import app.eldalor.ViewModelCreator

/**
 * Binds ViewModelCreator to MainViewModel; it adds no members of its own.
 */
internal interface MainViewModelInjector : ViewModelCreator<MainViewModel>
