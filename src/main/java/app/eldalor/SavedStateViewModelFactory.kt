/*
 * Lets a ViewModelCreator build view models with a SavedStateHandle that the base factory ties to
 * the owner's saved-state registry and defaultArgs. key and modelClass are ignored, and the result
 * is cast unchecked.
 */
package app.eldalor

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class SavedStateViewModelFactory<T : ViewModel>(
    private val viewModelProvider: ViewModelCreator<T>,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        viewModelProvider.create(handle) as T
}
