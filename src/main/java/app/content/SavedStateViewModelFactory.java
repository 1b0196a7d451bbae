/*
 * Builds a ContentPageViewModel for a given saved-state handle, taking the other six constructor
 * arguments from the providers held in a ViewModelDependencies.
 */
package app.content;

import androidx.lifecycle.SavedStateHandle;

public final class SavedStateViewModelFactory implements ContentPageViewModelFactory {
    public final ViewModelDependencies factories;

    public SavedStateViewModelFactory(ViewModelDependencies factories) {
        this.factories = factories;
    }

    @Override
    public final ContentPageViewModel create(SavedStateHandle savedStateHandle) {
        // Each call asks every provider for a value and builds a new view model, with the handle
        // third, between the profile and config providers' values, as the constructor expects.
        return new ContentPageViewModel(
                this.factories.sessionProvider.get(),
                this.factories.profileProvider.get(),
                savedStateHandle,
                this.factories.configProvider.get(),
                this.factories.favoritesProvider.get(),
                this.factories.watchlistProvider.get(),
                this.factories.analyticsProvider.get());
    }
}
