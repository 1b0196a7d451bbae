package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Looks up the owner's view model of the given class, made by factory when the owner has none.
 */
object ViewModelProviderHelper {
    fun <T : ViewModel> get(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, modelClass: Class<T>): T =
        ViewModelProvider(owner, factory)[modelClass]
}
