package app.alvevio

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import au.com.velsarex.flash.R
import app.browse.model.ScreenLayout
import layoutselector.isStandardViewState
import textformat.styled
import player.tray.MultiViewTrayFragment

/**
 * kind 0 treats target as a Context and goes back; any other kind casts target to
 * MultiViewTrayFragment.
 */
class ClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                var ctx = target as Context
                // Unwrap context wrappers until the hosting activity is reached.
                while (ctx is ContextWrapper && ctx !is Activity) {
                    ctx = ctx.baseContext
                }
                (ctx as? Activity)?.onBackPressed()
            }
            else -> {
                val fragment = target as MultiViewTrayFragment
                val holder = fragment.viewModel.viewStateHolder
                if (fragment.viewModel.session.isStandardViewState()) {
                    fragment.trayTitle?.text = fragment.getString(R.string.context_ed_bottom_tray_multi).styled(fragment.requireContext())
                    // Get the first multi view layout type..
                    val layout = holder.session.videos.firstOrNull { it != ScreenLayout.STANDARD }
                    layout?.let {
                        // Set the first multi view layout item selected..
                        holder.setSelected(it, true)
                        // Set the view state to indicate that we are now in multi view.
                        holder.setState(holder.playerState.copy(isInMultiView = true, isInLandscape = false))
                    }
                } else {
                    fragment.trayTitle?.text = fragment.getString(R.string.context_ed_bottom_tray_standard).styled(fragment.requireContext())
                    fragment.viewModel.showStandard()
                }
                // The whole tray is redrawn because both the selection and the view mode may have
                // changed.
                fragment.multiViewAdapter?.notifyDataSetChanged()
            }
        }
    }
}
