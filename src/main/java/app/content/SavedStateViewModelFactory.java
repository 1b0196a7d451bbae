package app.content;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.o0_2;

public final class SavedStateViewModelFactory implements ContentPageViewModelFactory {
    public final ViewModelDependencies factories;

    public SavedStateViewModelFactory(ViewModelDependencies factories) {
        this.factories = factories;
    }

    /**
     * Builds a new ContentPageViewModel per call and resolves every provider again. The handle
     * passed in goes third, between the profile and config providers.
     */
    @Override
    public final o0_2 create(e0_2 savedStateHandle) {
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
