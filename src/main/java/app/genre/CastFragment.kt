/*
 * Shows a genre screen backed by a series view model and adds a cast menu. Dependencies are
 * injected in onCreate. The view model is built lazily from the injected factory and assigned to
 * the inherited viewModel property before the base view setup runs.
 */
package app.genre

import android.os.Bundle
import android.view.View
import au.com.velsarex.mobile.App
import viewmodels.ViewModelProviderHelper
import app.eldalor.SavedStateViewModelFactory
import javax.inject.Inject
import app.viewmodel.SeriesViewModel
import app.viewmodel.SeriesViewModelFactory
import app.cast3.CastManager

class CastFragment : GenreFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var viewModelFactory: SeriesViewModelFactory

    @Inject
    lateinit var castManager: CastManager

    private val seriesViewModel: SeriesViewModel by lazy {
        ViewModelProviderHelper.get(
            owner = this,
            factory = SavedStateViewModelFactory(viewModelFactory, this, null),
            modelClass = SeriesViewModel::class.java
        )
    }

    /**
     * Injection runs before super.onCreate, so both lateinit fields are set before the lazy view
     * model or the cast menu reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = seriesViewModel
        super.onViewCreated(view, savedInstanceState)
        addCastMenu(castManager)
    }
}
