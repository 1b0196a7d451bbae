/*
 * Builds the lazy initializer for MainActivity's view model. When invoked, it wraps the injected
 * MainViewModelFactory in a saved-state factory seeded with the launch intent's extras. It then
 * fetches MainViewModel from the owner's ViewModelProvider, which caches per owner. It must run
 * after injection.
 */
package au.com.velsarex.flash

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.shared.feature.screens.main.MainViewModel

class MainViewModelInitializer(
   private val owner: FragmentActivity,
   private val activity: MainActivity
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val factory = activity.mainViewModelFactory
        val defaultArgs = owner.intent.extras
        return ViewModelProvider(
            owner,
            object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                    // The unchecked cast holds because only MainViewModel is ever requested here.
                    return factory.create(handle) as T
                }
            }
        ).get(MainViewModel::class.java)
    }
}
