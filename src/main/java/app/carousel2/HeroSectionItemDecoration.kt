/*
 * Gives every hero section item a negative bottom offset equal to the bottom inset plus the
 * gradient height, which pulls the following content up over that area. For example, an inset of
 * 16 px and a gradient of 24 px give -40 px.
 */
package app.carousel2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R

class HeroSectionItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    val bottomInset = context.resources.getDimensionPixelSize(R.dimen.hero_section_bottom_inset)
    val gradientHeight = context.resources.getDimensionPixelSize(R.dimen.hero_section_bottom_inset_gradient_height)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when {
            // Views with no adapter position, such as ones being removed, report NO_POSITION (-1)
            // and get no offset.
            parent.getChildAdapterPosition(view) > -1 -> {
                val viewHolder = parent.getChildViewHolder(view)
                if (viewHolder is HeroSectionVH) {
                    outRect.bottom -= bottomInset + gradientHeight
                }
            }
        }
    }
}
