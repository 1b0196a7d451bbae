/*
 * A text view that can replace the text handed to setText. When the player in playerHolder is
 * playing an ad and the holder reports multi-select, it formats the player's position minus its
 * duration. Otherwise the text passes through unchanged.
 */
package au.com.velsarex.player.common.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.alvevio.SelectorState
import playerutil.TimeFormatter
import java.util.Formatter
import java.util.Locale

class ExoPositionTextView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(ctx, attrs) {

    private val formatBuilder: StringBuilder by lazy { StringBuilder() }

    /**
     * The formatter writes into formatBuilder, so both are built once and reused on every setText
     * call.
     */
    private val formatter by lazy {
        Formatter(formatBuilder, Locale.getDefault())
    }

    var playerHolder: SelectorState? = null

    override fun setText(text: CharSequence?, type: BufferType?) {
        val player = playerHolder?.selection
        // While an ad plays, show the time remaining instead of the elapsed position
        val newText = if (player?.isPlayingAd == true && playerHolder?.isMultiSelect == true) {
            // For example, a position of 5000 and a duration of 30000 pass -25000 to
            // TimeFormatter.
            TimeFormatter.format(
                player.currentPosition - player.duration,
                formatBuilder,
                formatter
            )
        } else {
            text
        }
        super.setText(newText, type)
    }
}
