/*
 * Episode genre screen. Injection runs before super.onCreate. The EpisodeViewModel is created
 * lazily through a SavedStateViewModelFactory wrapping the injected factory. It is then installed
 * as GenreFragment's viewModel ahead of the base view setup, and the cast menu item is added
 * afterwards.
 */
package app.genre

import android.os.Bundle
import android.view.View
import app.cast3.CastManager
import app.eldalor.SavedStateViewModelFactory
import viewmodels.ViewModelProviderHelper
import app.viewmodel.EpisodeViewModel
import app.viewmodel.EpisodeViewModelFactory
import au.com.velsarex.mobile.App
import javax.inject.Inject

class EpisodeGenreFragment : GenreFragment() {
    companion object {
        const val defaultCode = 0
    }
    private val episodeViewModel by lazy {
        ViewModelProviderHelper.get(
            this,
            SavedStateViewModelFactory(viewModelFactory, this, null),
            EpisodeViewModel::class.java
        )
    }

    @Inject internal lateinit var viewModelFactory: EpisodeViewModelFactory


    @Inject internal lateinit var castManager: CastManager


    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: super.onViewCreated registers listeners and the uiState observer on
        // viewModel, so viewModel must already be set.
        viewModel = episodeViewModel
        super.onViewCreated(view, savedInstanceState)
        addCastMenu(castManager = castManager)
    }
}
