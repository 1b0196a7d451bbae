/*
 * Toolbar back-button handler that delegates to the fragment's view model's navigateBack.
 */
package app.genre

import android.view.View

class BackClickListener(
    private val fragment: GenreFragment
) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        fragment.viewModel.navigateBack()
    }
}
