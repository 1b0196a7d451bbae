/*
 * Exposes title and subtitle text views plus a Media3 DefaultTimeBar.
 */
package app.player.playback2

import android.widget.TextView

interface PlayerViewHolder {
    val titleView: TextView
    val subtitleView: TextView
    val playerView: androidx.media3.ui.DefaultTimeBar
}
