/*
 * Ignores the requested class and returns the Provider's instance, cast unchecked; a mismatched
 * type fails with ClassCastException at the caller.
 */
package app.eldalor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ProviderViewModelFactory<T : ViewModel>(
    private val viewModel: Provider<T>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T2 : ViewModel> create(modelClass: Class<T2>): T2 = viewModel.get() as T2
}
