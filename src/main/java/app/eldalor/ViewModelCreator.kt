/*
 * Builds a view model of type T from a SavedStateHandle, as SavedStateViewModelFactory requests.
 */
package app.eldalor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

interface ViewModelCreator<T : ViewModel> {
    fun create(handle: SavedStateHandle): T
}
