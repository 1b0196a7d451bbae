/*
 * Shows nav menu tiles in a RecyclerView and diffs each submitted list with ItemDiffCallback.
 * onCreateViewHolder inflates the tile layout, looks up its five required child views and builds a
 * NavMenuTileBinding, throwing if any view is missing. onBindViewHolder loads both tile images at
 * the tile width with Glide, sends clicks to onItemClickListener, and sets the normal logo,
 * selected logo and selection indicator from isSelected. Focus styling is handled by the
 * FocusChangeListener that NavMenuTileViewHolder installs.
 */
package app.navmenu

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.carousel.NavMenuCarouselSectionUiModel
import app.carousel5.ButtonClickEvent
import app.images.ImageUrls as ImageUrlHelper
import app.ui.binding.NavMenuTileBinding
import app.ui.content.ItemDiffCallback
import app.views.ViewFinder
import au.com.velsarex.flash.R
import com.bumptech.glide.Glide

/**
 * onItemClickListener is a var, and each bind reads its current value, so replacing it affects
 * only tiles bound afterwards.
 */
class NavMenuAdapter(var onItemClickListener: (ButtonClickEvent) -> Unit) :
    ListAdapter<NavMenuCarouselSectionUiModel.NavMenuTile, NavMenuTileViewHolder>(ItemDiffCallback()) {

    override fun onBindViewHolder(holder: NavMenuTileViewHolder, position: Int) {
        val item = getItem(position)
        holder.run {
            // Both image URLs use this pixel width, taken from the nav_menu_tile_width dimension.
            val imageWidth = itemView.resources.getDimensionPixelSize(R.dimen.nav_menu_tile_width)
            val imageUrl = Uri.parse(ImageUrlHelper.forWidth(imageWidth, item.imageUrl))
            val imageUrlSelected = Uri.parse(
                ImageUrlHelper.forWidth(
                    imageWidth,
                    item.imageUrlSelected
                )
            )
            // Set again on every bind because a holder is reused for different items.
            binding.itemLogoLayout.setOnClickListener(ItemClickListener(item, onItemClickListener))
            // Glide shows logoDrawable while loading or when the model is null, and
            // selectedLogoDrawable if the load fails.
            Glide.with(itemView.context)
                .load(imageUrl)
                .placeholder(logoDrawable)
                .fallback(logoDrawable)
                .error(selectedLogoDrawable)
                .into(binding.itemLogo)
            // Loads the selected image with the same options on every bind, whatever the value of
            // isSelected.
            Glide.with(itemView.context)
                .load(imageUrlSelected)
                .placeholder(logoDrawable)
                .fallback(logoDrawable)
                .error(selectedLogoDrawable)
                .into(binding.itemLogoSelected)
            // When selected, the normal logo is INVISIBLE, so it keeps its space, and the selected
            // logo and indicator are VISIBLE; when not selected, those two are GONE.
            binding.itemLogo.visibility = if (item.isSelected) View.INVISIBLE else View.VISIBLE
            // Resets the alpha to the unfocused value, because a reused holder may carry the
            // focused alpha of 1.
            binding.itemLogo.alpha = logoAlpha
            binding.itemLogoSelected.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            binding.selectionIndicator.visibility =
                if (item.isSelected) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavMenuTileViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_nav_menu_carousel_tile, parent, false)
        // Id of the child view that was looked up last, reported when it is missing
        var missingId = R.id.focus_indicator
        // Each lookup that succeeds moves missingId to the next view; for example, if item_logo is
        // absent, the chain stops with missingId set to item_logo and the exception names it.
        val focusIndicator: View? = ViewFinder.findChildViewById(view, R.id.focus_indicator)
        if (focusIndicator != null) {
            missingId = R.id.item_logo
            val itemLogo: ImageView? = ViewFinder.findChildViewById(view, R.id.item_logo)
            if (itemLogo != null) {
                missingId = R.id.item_logo_layout
                val itemLogoLayout: FrameLayout? = ViewFinder.findChildViewById(view, R.id.item_logo_layout)
                if (itemLogoLayout != null) {
                    missingId = R.id.item_logo_selected
                    val itemLogoSelected: ImageView? = ViewFinder.findChildViewById(view, R.id.item_logo_selected)
                    if (itemLogoSelected != null) {
                        missingId = R.id.selection_indicator
                        val selectionIndicator: View? = ViewFinder.findChildViewById(view, R.id.selection_indicator)
                        if (selectionIndicator != null) {
                            // The root is cast to ConstraintLayout, so any other root type throws
                            // ClassCastException.
                            val navigationTileBinding = NavMenuTileBinding(
                                view as ConstraintLayout,
                                focusIndicator,
                                itemLogo,
                                itemLogoLayout,
                                itemLogoSelected,
                                selectionIndicator
                            )
                            return NavMenuTileViewHolder(navigationTileBinding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
