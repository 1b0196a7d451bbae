/*
 * Renders one CarouselShowItem into a tile inflated into this ConstraintLayout and sends its
 * clicks to a handler the caller supplies. bind picks how the header appears by device class,
 * fills the title, metadata line and synopsis, starts two image requests and replaces the root
 * click listener. The header views are nullable in the binding, so each one is reached through a
 * safe call and skipped when the layout lacks it.
 */
package au.com.velsarex.widgets.carousel.sections

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.carousel.CarouselClickEvent
import au.com.velsarex.widgets.carousel.databinding.CarouselShowTileBinding
import au.com.velsarex.widgets.carousel.isLargeScreen
import au.com.velsarex.widgets.carousel.isPhone
import au.com.velsarex.widgets.carousel.isTablet
import au.com.velsarex.widgets.carousel.setTextOrHide
import au.com.velsarex.widgets.carousel.utils.TextFormatter

internal class CarouselShowTileView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private val binding: CarouselShowTileBinding

    init {
        binding = CarouselShowTileBinding.inflate(LayoutInflater.from(context), this)
        onFocusChangeListener = FocusChangeListener(this)
    }

    fun bind(item: CarouselShowItem, onItemClickListener: (CarouselClickEvent) -> Unit) {
        with(binding) {
            // On large tablets, a most-recent item shows its own header and icon and hides
            // itemHeader; other items do the reverse.
            if (context.isTablet && context.isLargeScreen) {
                mostRecentItemHeader?.visibility =
                    if (item.isMostRecent) View.VISIBLE else View.GONE
                mostRecentItemIcon?.visibility =
                    if (item.isMostRecent) View.VISIBLE else View.GONE

                val mostRecentItemIconFill: Drawable? = mostRecentItemIcon?.drawable
                val tabFillColor = context.getColor(R.color.blue)
                // The icon is tinted on every bind, even when it is hidden.
                mostRecentItemIconFill?.setTint(tabFillColor)

                itemHeader?.visibility = if (item.isMostRecent) View.GONE else View.VISIBLE
                if (item.isMostRecent) {
                    //Set content in Most Recent Item Header
                    mostRecentItemHeader?.run { setTextOrHide(item.itemHeader) }
                } else {
                    //Set Content in Item header
                    itemHeader?.run { setTextOrHide(item.itemHeader) }
                }
            } else {
                // itemHeader stays VISIBLE on phones or when its text is empty; otherwise
                // INVISIBLE keeps its space unseen. A non-large tablet item with header "New" gets
                // INVISIBLE.
                itemHeader?.visibility = if (context.isPhone || item.itemHeader.isEmpty()) View.VISIBLE else View.INVISIBLE
                itemHeader?.text = item.itemHeader
            }

            titleText.setTextOrHide(item.title)

            val infolineData = TextFormatter.format(context, item.metadata, " | ")
            infolineText.setTextOrHide(infolineData)

            synopsisText.setTextOrHide(item.synopsis)

            p.d.a.c
                .d(context)
                .q(Uri.parse(item.imageUrl))
                .j(item.placeholderRes)
                .r(item.placeholderRes)
                .i(item.fallbackRes)
                .K(videoThumbnail)

            p.d.a.c
                .d(context)
                .q(Uri.parse(item.badgeUrl))
                .K(videoBadge)

            // Replaced on every bind, so a recycled tile reports the item it now shows.
            root.setOnClickListener(ItemClickListener(onItemClickListener, item))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
