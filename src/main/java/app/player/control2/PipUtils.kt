/*
 * Reports whether the activity is in picture-in-picture mode; null counts as not.
 */
package app.player.control2

import androidx.fragment.app.FragmentActivity

object PipUtils {

    fun isInPip(w: FragmentActivity?) : Boolean = w?.isInPictureInPictureMode ?: false
}
