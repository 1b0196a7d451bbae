/*
 * A ViewModelCreator fixed to ProfileSelectionViewModel3.
 */
package app.profile3

import app.eldalor.ViewModelCreator

interface ProfileSelectionFactory: ViewModelCreator<ProfileSelectionViewModel3>
