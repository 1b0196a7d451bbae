package app.settings

import android.view.View
import com.braze.ui.inappmessage.views.InAppMessageModalView

/**
 * Shared [View.OnClickListener] selected by [kind]:
 *
 * - `0`: forwards the click to the view model of the [ProfileFragment].
 * - any other value: passes the click on to the modal's clickable view, as the modal's own
 *   margin-reset listener does.
 *
 * @property target The fragment or modal view associated with the listener
 * @property kind Selects which action the click performs
 */
class ActionClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind other than 0 takes the modal path, negative values included.
        when (kind) {
            // The target is cast per kind, so a mismatched target only fails with
            // ClassCastException when clicked.
            0 -> (target as ProfileFragment).viewModel.onSecondaryButtonClicked()
            else -> (target as InAppMessageModalView).messageClickableView?.performClick()
        }
    }
}
