/*
 * Marks a ViewModelCreator whose product type is SearchViewModel.
 */
package search

import app.eldalor.ViewModelCreator

interface SearchViewModelFactory : ViewModelCreator<SearchViewModel>
