/*
 * Handles clicks in one of two ways chosen by kind. With kind 0, target is taken as a Context and
 * a back press is sent to the Activity that hosts it. With any other kind, target is taken as a
 * MultiViewTrayFragment, and the click switches between standard view and multi view. It then sets
 * the tray title to match and redraws the tray's adapter.
 */
package app.alvevio

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import au.com.velsarex.flash.R
import app.browse.model.ScreenLayout
import app.layoutselector.isStandardViewState
import app.text.format.applyStyledSpans
import player.tray.MultiViewTrayFragment

/**
 * Which type target must be depends on kind, and both casts are unchecked. A kind paired with the
 * wrong target throws ClassCastException when the click happens, not when the listener is built.
 */
class ClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                var ctx = target as Context
                // Unwrap context wrappers until the hosting activity is reached.
                while (ctx is ContextWrapper && ctx !is Activity) {
                    // If the chain ends at a context that is neither a wrapper nor an Activity,
                    // the safe cast below gives null and the click does nothing.
                    ctx = ctx.baseContext
                }
                (ctx as? Activity)?.onBackPressed()
            }
            else -> {
                val fragment = target as MultiViewTrayFragment
                val holder = fragment.viewModel.multiViewModel
                // In standard view the click moves to multi view; otherwise it returns to the
                // standard layout.
                if (fragment.viewModel.multiViewState.isStandardViewState) {
                    fragment.titleView?.text = fragment.getString(R.string.context_ed_bottom_tray_multi).applyStyledSpans(fragment.requireContext())
                    // Get the first multi view layout type..
                    val layout = holder.currentMultiViewState().layoutList.firstOrNull { it != ScreenLayout.STANDARD }
                    // If layoutList is empty or holds only STANDARD, no layout or state is set,
                    // but the title still changes and the adapter is still refreshed.
                    layout?.let {
                        // Set the first multi view layout item selected..
                        holder.setLayout(it, true)
                        // Set the view state to indicate that we are now in multi view.
                        holder.setState(holder.playerUiState.copy(isInMultiView = true, isInLandscape = false))
                    }
                } else {
                    fragment.titleView?.text = fragment.getString(R.string.context_ed_bottom_tray_standard).applyStyledSpans(fragment.requireContext())
                    fragment.viewModel.showStandardLayout()
                }
                // This runs in both branches so the selector items redraw with the new selection.
                fragment.multiViewAdapter?.notifyDataSetChanged()
            }
        }
    }
}
