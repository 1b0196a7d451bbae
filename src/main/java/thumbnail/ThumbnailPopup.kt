/*
 * Positions and fills a popup above a media seek bar with a thumbnail frame and a time label.
 * showAtAnchor first starts the frame load and sets the label through updateThumb. It then
 * measures the bar's usable width and gets the screen position and arrow margin from
 * calculatePosition. Finally it applies the margin and shows the window. Frame subscriptions
 * collect in disposables and are cleared on dismiss. The lazy views and dimensions read
 * contentView, so they resolve on first use.
 */
package thumbnail

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.media3.ui.DefaultTimeBar
import app.bif.BifFrameObservable
import app.bif.BifLoader
import app.channeldetail.rx.IndexedConsumer
import au.com.velsarex.flash.R
import util.toTimeString
import io.reactivex.Observable as l_2
import io.reactivex.disposables.CompositeDisposable as a_2
import java.util.Formatter
import java.util.Locale

/**
 * Pop up that appears above the seek bar and shows a thumbnail for reference
 */
class ThumbnailPopup(
    view: View,
    width: Int,
    height: Int
) : PopupWindow(view, width, height) {

    private val draggedSize by lazy {
        contentView.resources.getDimensionPixelSize(R.dimen.scrubber_dragged_size)
    }

    private val spacing by lazy {
        contentView.resources.getDimensionPixelSize(R.dimen.spacing_s)
    }

    private val thumbView: ImageView by lazy {
        contentView.requireViewById<ImageView>(R.id.thumb_view)
    }

    val arrowView: View by lazy { contentView.requireViewById<View>(R.id.thumb_arrow_view) }

    private val timePositionView: TextView by lazy {
        contentView.requireViewById<TextView>(R.id.thumb_position)
    }

    private val arrowMinMargin by lazy {
        contentView.resources.getDimensionPixelSize(R.dimen.thumb_arrow_min_margin)
    }

    private val timeBarMargin by lazy {
        contentView.resources.getDimensionPixelSize(R.dimen.player_time_bar_margin)
    }

    private val popupArrowWidth by lazy {
        contentView.resources.getDimensionPixelSize(R.dimen.popup_arrow_width)
    }

    private var timeBarWidth = -1

    /** The time bar's usable track width at the last show; -1 before the first. */
    val trackWidth: Int
        get() = timeBarWidth

    private val timeBuilder: StringBuilder by lazy { StringBuilder() }
    /**
     * The formatter appends into timeBuilder, and both are reused for every time-label update.
     */
    private val timeFormatter: Formatter by lazy { Formatter(timeBuilder, Locale.getDefault()) }

    val disposables: a_2 = a_2()

    /**
     * Shows the popup at the given Anchor (probably the seek bar)
     */
    fun showAtAnchor(
        anchor: DefaultTimeBar,
        position: Long,
        duration: Long,
        bifLoader: BifLoader
    ) {
        updateThumb(
            position = position,
            loader = bifLoader
        )

        // The usable track is the bar width minus its horizontal padding and the dragged scrubber
        // size, e.g. 1000 wide with 24+24 padding and a 32 scrubber gives 920.
        timeBarWidth = anchor.width - (anchor.paddingStart + anchor.paddingEnd) - draggedSize
        // Only the bar's vertical screen coordinate is used; x is derived from the playback
        // fraction.
        val anchorY = intArrayOf(0, 0)
            .apply { anchor.getLocationOnScreen(this) }
            .let { (_, y) -> y }

        val (posX, posY, arrowX) = calculatePosition(
            barSize = timeBarWidth,
            anchorY = anchorY,
            position = position,
            duration = duration
        )

        //adjust the arrow according to the scrubber location
        with(arrowView.layoutParams as ViewGroup.MarginLayoutParams) {
            marginStart = arrowX
            // Reassigning layoutParams makes the view apply the changed margin.
            arrowView.layoutParams = this
        }

        // Show the popup
        showAtLocation(anchor, NO_GRAVITY, posX, posY)
    }

    /**
     * Calculates the popup's X, Y location and the margin of the arrow.
     * The X location is kept within the bounds of the Timebar.
     */
    fun calculatePosition(
        barSize: Int,
        anchorY: Int,
        position: Long,
        duration: Long
    ): Triple<Int, Int, Int> {
        // Where the track starts, e.g. margin 16 plus half of a 32 scrubber gives 32.
        val xRealStart = timeBarMargin + (draggedSize / 2)
        // Scrubber offset along the track, e.g. barSize 920 at position 30000 of 60000 gives 460.
        val xx = (barSize * (position / duration.toDouble())).toInt()
        // Rightmost allowed x, e.g. 64+920-200-16 = 768 for a popup 200 wide.
        val xMaxBound = (xRealStart * 2) + barSize - width - timeBarMargin

        // Centres the popup over the scrubber, then clamps it between timeBarMargin and xMaxBound;
        // with the numbers above 460-100+32 = 392 stays inside.
        val x = minOf(maxOf(timeBarMargin, xx - (width / 2) + xRealStart), xMaxBound)

        // The popup's bottom sits spacing pixels above the anchor's top.
        val y = anchorY - height - spacing
        // Distance from the popup's centre to the arrow's start
        val arrowEdge = (width / 2) - arrowView.width
        // Near the left end the arrow follows the scrubber from a minimum margin. Near the right
        // end it is capped so it stays inside the popup. Otherwise it is centred, e.g. width 200
        // with a 20-wide arrow gives arrowEdge 80, so xx 30 takes the first branch.
        val arrowMarginStart = when {
            xx < arrowEdge -> arrowMinMargin + xx
            xx > barSize - arrowEdge -> minOf(
                arrowEdge - (barSize - xx) + ((width - arrowView.width) / 2),
                width - arrowMinMargin - popupArrowWidth)
            else -> (width - arrowView.width) / 2
        }

        return Triple(x, y, arrowMarginStart)
    }

    fun updateThumb(
        position: Long,
        loader: BifLoader
    ) {
        // Without a resource no stream is built and only the label updates; a failed frame becomes
        // a 1x1 bitmap.
        val bitmapObservable = loader.resource
            ?.let {
                BifFrameObservable(
                    position = position,
                    resource = it
                )
                    .onErrorResumeNext(
                        l_2.just(
                            Bitmap.createBitmap(
                                1,
                                1,
                                Bitmap.Config.ARGB_8888
                            )
                        )
                    )
            }

        bitmapObservable?.let { observable ->
            observable.subscribe(IndexedConsumer(index = 1) {
                thumbView.setImageBitmap(it)
            })?.let { disposable -> disposables.add(disposable) }
        }

        timePositionView.text = position.toTimeString(
            builder = timeBuilder,
            formatter = timeFormatter
        )
    }

    override fun dismiss() {
        // Clearing before dismissing stops pending loads from setting a bitmap after the popup
        // closes, and it leaves the composite usable for a later show.
        disposables.clear()
        super.dismiss()
    }

    companion object {
        /**
         * Equal to Gravity.NO_GRAVITY, so showAtLocation takes posX and posY as plain offsets.
         */
        const val NO_GRAVITY = 0
    }
}
