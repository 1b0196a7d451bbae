package app.ratings

import android.view.View
import app.player.control2.MobilePlayerFragment
import au.com.velsarex.common.widgets.FullScreenError

/**
 * Click listener shared by two screens: [kind] 0 hides the [FullScreenError] in [target],
 * any other value forwards the click to the view model of the [MobilePlayerFragment] in [target].
 */
internal class ErrorClickListener(val target: Any, val kind: Int) : android.view.View.OnClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: android.view.View?) {
        // The cast depends on kind, so a target of the wrong type for its kind throws
        // ClassCastException on click.
        when(kind) {
            0 -> {
                (target as FullScreenError).visibility = View.GONE
            }
            else -> {
                (target as MobilePlayerFragment).viewModel.onErrorButtonClicked()
            }
        }
    }
}
