/*
 * Ties the generic view model creator to ProfileSelectionViewModel.
 */
package app.profile2

import app.eldalor.ViewModelCreator

interface ProfileSelectionViewModelFactory : ViewModelCreator<ProfileSelectionViewModel>
