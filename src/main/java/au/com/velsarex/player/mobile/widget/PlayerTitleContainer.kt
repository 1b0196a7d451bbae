package au.com.velsarex.player.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The player controller's title area: holds the [PlayerTitleView] that shows the loaded video's
 * title.
 */
class PlayerTitleContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The container's views. */
    val binding = Binding(PlayerTitleView(context).also { addView(it) })

    class Binding(val titleView: PlayerTitleView)
}
