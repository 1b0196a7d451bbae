/*
 * On any click, reports an idle timeout to the owner's view model.
 */
package player.tray

import android.view.View

internal class HideTrayClickListener(
    private val owner: MultiViewTrayFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.viewModel.onIdleTimeout()
    }
}
