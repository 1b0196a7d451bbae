/*
 * Declares a presenter as a ViewModelCreator typed to BrowseViewModel, adding no members.
 */
package app.browse

import app.eldalor.ViewModelCreator

interface DetailPresenter : ViewModelCreator<BrowseViewModel>
