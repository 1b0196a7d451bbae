/*
 * Holds a lazily built image-and-list binding and exposes its list, back button and adapter.
 * show() makes the panel visible and queues a slide-in on the view's message queue.
 */
package au.com.velsarex.player.mobile.tray

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.browse3.CategoryAdapter
import au.com.velsarex.widgets.core.StmRecyclerView
import binding.ImageRecyclerBinding
import kotlin.jvm.JvmOverloads
import player.tray.SlideInRunnable
import player.tray.TrayBindingFactory

class ChannelsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) :
    FrameLayout(context, attributeSet, 0) {
    val binding: ImageRecyclerBinding by lazy(TrayBindingFactory(context, this))
    /**
     * Reading binding here forces the lazy binding to be built during construction, not on first
     * use.
     */
    val recyclerView: StmRecyclerView = binding.recyclerView
    val backButton: ImageView = binding.imageView
    internal val adapter: CategoryAdapter?
        get() = recyclerView.adapter as? CategoryAdapter

    /**
     * Shows the channels panel and slides it in from the start edge.
     */
    fun show() {
        visibility = VISIBLE
        post(SlideInRunnable(this, 500L))
    }
}
