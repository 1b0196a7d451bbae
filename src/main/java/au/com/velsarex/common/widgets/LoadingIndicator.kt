/*
 * When rendered in the layout editor, shows the platform's indeterminate horizontal progress
 * drawable. Otherwise it hands the bundled loading_spinner.gif asset URI and this view to a call
 * chain.
 */
package au.com.velsarex.common.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.r_2
import compat.ColorResolver
import imageloading.CarouselStyleables
import imageloading.ContainerLayout
import com.bumptech.glide.b_2
import com.bumptech.glide.j_2

class LoadingIndicator @JvmOverloads constructor
    (context: Context, attrs: AttributeSet? = null) :
    r_2(context, attrs, 0) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            setImageDrawable(
                ColorResolver.DrawableLookup.getDrawable(
                    context,
                    android.R.drawable.progress_indeterminate_horizontal
                )
            )
            // Returns early so the editor preview never reaches the asset call chain below.
            return
        }
        (b_2.e(context)
            .n("file:///android_asset/loading_spinner.gif")
            .t(CarouselStyleables.OPTION, ContainerLayout()) as j_2<*>)
            .C(this)
    }
}
