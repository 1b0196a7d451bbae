package app.settings

import android.view.View
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper

// Shared listener: kind 0 handles the my-product button, any other kind forwards to the in-app message wrapper.
class ButtonClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 requires target to be a MyProductFragment; otherwise the cast throws when the
            // button is clicked.
            0 -> (target as MyProductFragment).viewModel.myProductNavigation.showSettings()
            else -> (target as DefaultInAppMessageViewWrapper).createClickListener().onClick(view)
        }
    }
}
