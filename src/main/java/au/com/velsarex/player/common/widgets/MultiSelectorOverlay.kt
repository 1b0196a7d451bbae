/*
 * A panel that controls split view and layout selection. Init inflates the layout into this view
 * and attaches the alvevio listeners to its children. applyViewState switches between two
 * arrangements. The default one shows the current-layout icon and the more-content button. The
 * expanded one shows the exit button, a horizontal layout list and a divider. dispatchKeyEvent
 * moves focus by hand among these views and calls the public callback properties. Those callbacks
 * start as no-ops until a caller assigns them.
 */
package au.com.velsarex.player.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.velsarex.flash.R
import databinding.MultiSelectorBinding
import app.device2.DeviceHelper
import app.di5.KeyEventExtKt.Companion.isLeftKey
import app.di5.KeyEventExtKt.Companion.isRightKey
import app.di5.KeyEventExtKt.Companion.isSelectKey
import app.browse.model.ScreenLayout
import app.layoutselector.constraintSetFactory
import app.layoutselector.LayoutTypeBase
import app.layoutselector.MultiViewState
import app.layoutselector.PanelState
import app.alvevio.ActionClickListener
import app.alvevio.CloseClickListener
import app.alvevio.ContentClickListener
import app.alvevio.MoreButtonFocusListener
import app.alvevio.MultiSelectorAdapter
import app.alvevio.SelectionListenerAdapter
import playercontrols.SplitViewFocusListener

/**
 * Multi Selector Overlay is responsible for action/tap to show multi selector/split view.
 */
class MultiSelectorOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding: MultiSelectorBinding

    init {
        // The binding is attached to this view at once, and every later line reaches the children
        // through it, so it must run first.
        binding = MultiSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        binding.moreContentButton.setOnClickListener(CloseClickListener(this))
        binding.multiSelectedLayout.setOnClickListener(ContentClickListener(this))
        binding.exitSplitview.setOnClickListener(ActionClickListener(this))
        binding.splitViewSelectorRecyclerview.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter reports selections through a SelectionListenerAdapter that wraps this
        // overlay.
        val adapter = MultiSelectorAdapter(SelectionListenerAdapter(this))
        binding.splitViewSelectorRecyclerview.adapter = adapter
        // The indicator is marked selected once here, and nothing else in this class changes it.
        binding.indicator.isSelected = true
        binding.moreContentButton.onFocusChangeListener = MoreButtonFocusListener(this, context)
        binding.multiSelectedLayout.onFocusChangeListener = SplitViewFocusListener(this, context)
    }

    /**
     * On more content click
     */
    var onMoreContentClick: () -> Unit = {}

    /**
     * on exit split view clicked
     */
    var onExitSplitViewClick: () -> Unit = {}

    /**
     * on selected split view changed
     */
    var onLayoutChange: (ScreenLayout) -> Unit = {}

    /**
     * On Layout selector click
     */
    var onLayoutSelectorClick: () -> Unit = {}

    /**
     * constraintSetFactory turns the layout and the current orientation into a layout type. A type
     * with no entry in splitViewIcons leaves the image as it was.
     */
    private fun setSelectedLayout(screenLayout: ScreenLayout) {
        val layoutType =
            constraintSetFactory(
                screenLayout,
                DeviceHelper.isLandscape(context)
            )
        splitViewIcons[layoutType]?.let {
            binding.multiSelectedLayout.setImageResource(it)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down events get custom handling. Key-up and other actions always take the
        // default dispatch.
        if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
        if (binding.multiSelectedLayout.isFocused) {
            if (event.isRightKey) {
                binding.moreContentButton.requestFocus()
                return true
            }
            if (event.isSelectKey) {
                onLayoutSelectorClick()
                return true
            }
            // Any other key on the layout icon returns false without the default dispatch.
            return false
        } else if (binding.moreContentButton.isFocused) {
            if (event.isLeftKey) {
                binding.multiSelectedLayout.requestFocus()
                return true
            }
            if (event.isSelectKey) {
                onMoreContentClick()
            }
            // Every key-down is consumed while the more button has focus. Right, up and down do
            // nothing, and focus can only leave with Left.
            return true
        } else if (binding.exitSplitview.isFocused) {
            if (event.isRightKey) {
                binding.splitViewSelectorRecyclerview.requestFocus()
                return true
            }
            if (event.isSelectKey) {
                onExitSplitViewClick()
                return true
            }
            return false
        } else if (binding.splitViewSelectorRecyclerview.focusedChild != null) {
            // The index counts the recycler's attached child views, not adapter positions, so 0
            // means the leftmost attached child. For example, with three children and the first
            // focused, Left moves focus to the exit button.
            val index = binding.splitViewSelectorRecyclerview.indexOfChild(
                binding.splitViewSelectorRecyclerview.layoutManager?.focusedChild
            )
            if (event.isLeftKey && index == 0) {
                binding.exitSplitview.requestFocus()
                return true
            } else if (event.isLeftKey || event.isRightKey) {
                val direction =
                    if (event.isLeftKey) {
                        View.FOCUS_LEFT
                    } else {
                        View.FOCUS_RIGHT
                    }
                // The search runs only inside the recycler. At the last child it returns null, so
                // focus stays where it is but the key is still consumed.
                val nextFocusedView =
                    FocusFinder.getInstance()
                        .findNextFocus(
                            binding.splitViewSelectorRecyclerview,
                            binding.splitViewSelectorRecyclerview.focusedChild,
                            direction
                        )
                nextFocusedView?.requestFocus()
                return true
            }
        }
        // Keys not handled above, or events with none of these views focused, go to the default
        // dispatch.
        return super.dispatchKeyEvent(event)
    }

    /**
     * HIDDEN resets to the default arrangement before hiding the root, so the panel reappears in
     * that arrangement when shown again. The icon is updated in every state.
     */
    fun applyViewState(viewState: MultiViewState) {
        when (viewState.layoutSelectorMode) {
            PanelState.HIDDEN -> {
                showDefaultLayout()
                binding.root.visibility = View.GONE
            }
            PanelState.EXPANDED -> {
                binding.root.visibility = View.VISIBLE
                binding.exitSplitview.visibility = View.VISIBLE
                binding.splitViewSelectorRecyclerview.visibility = View.VISIBLE
                binding.dividerLayoutSelector.visibility = View.VISIBLE
                binding.multiSelectedLayout.visibility = View.GONE
                binding.moreContentButton.visibility = View.GONE
            }
            PanelState.DEFAULT -> {
                showDefaultLayout()
            }
        }
        setSelectedLayout(viewState.selectedMultiLayout)
    }

    /**
     * Default mode shows only the layout icon and the more button, and it also makes the root
     * visible.
     */
    fun showDefaultLayout() {
        binding.root.visibility = View.VISIBLE
        binding.exitSplitview.visibility = View.GONE
        binding.splitViewSelectorRecyclerview.visibility = View.GONE
        binding.dividerLayoutSelector.visibility = View.GONE
        binding.multiSelectedLayout.visibility = View.VISIBLE
        binding.moreContentButton.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Keys are the singleton instances, so a lookup matches whatever constraintSetFactory
         * returns by equality.
         */
        private val splitViewIcons = mapOf(
            LayoutTypeBase.TwoUpHorizontal.instance to R.drawable.ic_split_view_2up_horizontal,
            LayoutTypeBase.StandaloneLayoutType.instance to R.drawable.ic_split_view_pip,
            LayoutTypeBase.GroupLayoutType.instance to R.drawable.ic_split_view_3up,
            LayoutTypeBase.FourUp.instance to R.drawable.ic_split_view_4up,
            LayoutTypeBase.FourGrid.instance to R.drawable.ic_split_view_4grid
        )
    }
}
