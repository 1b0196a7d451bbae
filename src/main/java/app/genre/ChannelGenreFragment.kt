/*
 * Channel genre screen. It injects its dependencies before super.onCreate so the lateinit fields
 * are ready. On first access it lazily builds a ChannelViewModel from a SavedStateViewModelFactory
 * that wraps the injected factory. It then hands that view model to GenreFragment as the shared
 * viewModel.
 */
package app.genre

import android.os.Bundle
import android.view.View
import app.cast3.CastManager
import app.eldalor.SavedStateViewModelFactory
import viewmodels.ViewModelProviderHelper
import app.viewmodel.ChannelViewModel
import app.viewmodel.ChannelViewModelFactory
import au.com.velsarex.mobile.App
import javax.inject.Inject

class ChannelGenreFragment : GenreFragment() {
    companion object {
        const val defaultCode = 0
    }
    private val channelViewModel by lazy {
        ViewModelProviderHelper.get(
            this,
            SavedStateViewModelFactory(viewModelFactory, this, null),
            ChannelViewModel::class.java
        )
    }

    @Inject internal lateinit var viewModelFactory: ChannelViewModelFactory


    @Inject internal lateinit var castManager: CastManager


    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must come before super.onViewCreated, because the base class reads the lateinit
        // viewModel to wire listeners and observers. This read also creates the lazy view model.
        viewModel = channelViewModel
        super.onViewCreated(view, savedInstanceState)
        addCastMenu(castManager = castManager)
    }
}
