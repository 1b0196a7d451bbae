/*
 * Binds one preference tile in a RecyclerView, showing either a fixed add-new button or a remote
 * image loaded with Glide. The tile's original size and top margin are captured when the holder is
 * built, so that a reused holder can restore them after it has shown the add-new layout. bindTile
 * is also called from FocusChangeListener on each focus change, and then uses the focused image
 * URL.
 */
package profile.onboarding

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import databinding.PreferenceTileBinding

class PreferenceViewHolder(
    val binding: PreferenceTileBinding,
    val onClickListener: (viewType: ProfilePreferenceUiModel) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created lazily on the first bind that needs it, from the item view's context.
     */
    private val requestManager: RequestManager by lazy { Glide.with(itemView.context) }

    /**
     * Read once from the inflated layout before any bind changes them; the default branch restores
     * these after the holder has shown the add-new tile.
     */
    private val defaultTileHeight = binding.ivTile.layoutParams.height
    private val defaultTileWidth = binding.ivTile.layoutParams.width
    /**
     * Falls back to 0 when the layout params carry no margins.
     */
    private val defaultTileTopMargin =
        (binding.ivTile.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    fun bindTile(profilePreference: ProfilePreferenceUiModel, hasFocus: Boolean) {
        profilePreference.apply {

            // Only the default branch loads this URL; the add-new tile uses a drawable instead.
            val url = if (hasFocus) {
                focusedImageUrl
            } else {
                imageUrl
            }

            // The name "add_new_item" marks the add-new tile; every other name is shown as a
            // normal image tile.
            when (name) {
                "add_new_item" -> {
                    //to add a new item
                    binding.ivTile.setPadding(
                        itemView.resources.getDimensionPixelSize(
                            R.dimen.onboarding_add_new_button_padding
                        ),
                        itemView.resources.getDimensionPixelSize(
                            R.dimen.onboarding_add_new_button_padding_top
                        ),
                        itemView.resources.getDimensionPixelSize(R.dimen.onboarding_add_new_button_padding),
                        itemView.resources.getDimensionPixelSize(R.dimen.onboarding_add_new_button_padding)
                    )

                    // The params are changed in place and assigned back below, so the view lays
                    // itself out again.
                    val layoutParams = binding.ivTile.layoutParams
                    layoutParams.height =
                        itemView.resources.getDimensionPixelSize(R.dimen.add_new_preferences_item_height)
                    layoutParams.width =
                        itemView.resources.getDimensionPixelSize(R.dimen.add_new_preferences_item_width)

                    // The same params object viewed as margins, so that only the top margin is
                    // set.
                    val marginLayoutParams = binding.ivTile.layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.setMargins(
                        0,
                        itemView.resources.getDimensionPixelSize(R.dimen.add_new_preferences_item_margin),
                        0,
                        0
                    )
                    // Assigning the params triggers a layout pass, so the new size and margin take
                    // effect.
                    binding.ivTile.layoutParams = marginLayoutParams

                    // Cancels any pending Glide load for this view, so that a late image from an
                    // earlier bind can't replace the add-new icon.
                    requestManager.clear(binding.ivTile)
                    binding.ivTile.setImageResource(R.drawable.ic_preferences_add_new)

                    // Focus is shown only through the background: the ocean_blue colour when
                    // focused, the item background drawable otherwise.
                    if (hasFocus) {
                        binding.ivTile.setBackgroundResource(R.color.ocean_blue)
                    } else {
                        binding.ivTile.setBackgroundResource(R.drawable.ic_preferences_item_bg)
                    }

                }

                else -> {
                    //to display other item
                    binding.ivTile.setPadding(0, 0, 0, 0)
                    // Undoes each add-new change (padding, size, top margin, background), since a
                    // reused holder may have shown the add-new tile before.
                    val tileLayoutParams = binding.ivTile.layoutParams
                    tileLayoutParams.height = defaultTileHeight
                    tileLayoutParams.width = defaultTileWidth
                    (tileLayoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = defaultTileTopMargin
                    binding.ivTile.layoutParams = tileLayoutParams
                    // Removes any add-new background left behind the loaded image.
                    binding.ivTile.background = null

                    // Glide shows the placeholder until the URL loads, and this request replaces
                    // any earlier one on the same view.
                    requestManager.load(url)
                        .placeholder(R.drawable.tile_placeholder)
                        .into(binding.ivTile)
                }
            }
        }
    }
}
