/*
 * A plain FrameLayout whose only addition is an optional card controller, which stays null until
 * it is assigned from outside.
 */
package au.com.velsarex.player.mobile.playback

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import au.com.velsarex.player.mobile.card.CardController

class StartCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

        var cardController: CardController? = null
}
