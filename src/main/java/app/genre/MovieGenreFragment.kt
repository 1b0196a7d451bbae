/*
 * Movie genre screen. Dependencies are injected before super.onCreate. A MovieViewModel is lazily
 * built through a SavedStateViewModelFactory over the injected factory and supplied to
 * GenreFragment as viewModel before the base class sets up the view. The cast menu item is added
 * afterwards.
 */
package app.genre

import android.os.Bundle
import android.view.View
import app.cast3.CastManager
import app.eldalor.SavedStateViewModelFactory
import viewmodels.ViewModelProviderHelper
import app.viewmodel.MovieViewModel
import app.viewmodel.MovieViewModelFactory
import au.com.velsarex.mobile.App
import javax.inject.Inject

class MovieGenreFragment : GenreFragment() {
    companion object {
        const val defaultCode = 0
    }
    private val movieViewModel by lazy {
        ViewModelProviderHelper.get(
            this,
            SavedStateViewModelFactory(viewModelFactory, this, null),
            MovieViewModel::class.java
        )
    }

    @Inject internal lateinit var viewModelFactory: MovieViewModelFactory


    @Inject internal lateinit var castManager: CastManager


    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Has to precede super.onViewCreated, which reads viewModel; this first read also creates
        // the lazy instance.
        viewModel = movieViewModel
        super.onViewCreated(view, savedInstanceState)
        addCastMenu(castManager = castManager)
    }
}
