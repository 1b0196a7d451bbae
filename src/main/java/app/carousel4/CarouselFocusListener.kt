/*
 * Shows a section's scroll indicator only while a view inside the section root holds focus, and
 * refreshes its thumb each time it is shown.
 */
package app.carousel4

import android.view.View
import android.view.ViewTreeObserver

class CarouselFocusListener(val holder: CarouselSectionViewHolder) :
    ViewTreeObserver.OnGlobalFocusChangeListener {

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        val hasFocus = holder.binding.root.focusedChild != null
        holder.binding.scrollIndicator.run {
            visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
            if (hasFocus) {
                updateThumb()
            }
        }
    }
}
