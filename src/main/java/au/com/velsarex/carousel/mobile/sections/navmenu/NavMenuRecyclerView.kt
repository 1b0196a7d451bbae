/*
 * A horizontally scrolling list that accepts only the nav menu adapter. setAdapter rejects any
 * other adapter outside edit mode, and setItems and setOnItemClickListener check that an adapter
 * is set, then cast it and pass it the list or the listener, so the adapter must be set before
 * either call.
 */
package au.com.velsarex.carousel.mobile.sections.navmenu

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel5.ButtonClickEvent as CarouselClickEvent
import app.carousel.NavMenuCarouselSectionUiModel.NavMenuTile as NavMenuItem
import app.navmenu.NavMenuAdapter as NavMenuCarouselSectionAdapter

/**
 * A horizontal [RecyclerView] with a [NavMenuCarouselSectionAdapter] as required adapter.
 */
class NavMenuRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs, 0) {

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Lets children draw into the padding, so the first and last tiles scroll under it rather
        // than being cut off at its edge.
        clipToPadding = false
    }

    /**
     * The cast relies on setAdapter having refused other adapter types; with no adapter it fails,
     * so callers run requireAdapter first.
     */
    private fun getNavMenuAdapter() = adapter as NavMenuCarouselSectionAdapter

    /**
     * Returns the [RecyclerView.Adapter] of [NavMenuRecyclerView] if not null. Otherwise,
     * throws a [java.lang.IllegalStateException].
     */
    fun requireAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> =
            adapter ?: throw IllegalStateException("${NavMenuRecyclerView::class.java.simpleName} adapter is null. Did you forget to call configure()?")

    /**
     * Provides new entries to the Adapter.
     */
    fun setItems(menuItems: List<NavMenuItem>) {
        // Called only for its null check, so a missing adapter gives the descriptive
        // IllegalStateException instead of a failed cast.
        requireAdapter()
        getNavMenuAdapter().submitList(menuItems, null)
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // In the layout editor's edit mode any adapter is let through so the view can still
        // preview.
        if (!isInEditMode && adapter !is NavMenuCarouselSectionAdapter) {
            throw IllegalStateException("${NavMenuRecyclerView::class.java.simpleName} only works with ChannelsCarouselSectionAdapter.")
        }
        super.setAdapter(adapter)

        // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the adapter has
        // items.
        adapter?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
    }

    fun setOnItemClickListener(listener: (CarouselClickEvent) -> Unit) {
        requireAdapter()
        getNavMenuAdapter().onItemClickListener = listener
    }
}
