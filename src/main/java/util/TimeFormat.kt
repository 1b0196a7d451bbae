package util

import androidx.media3.common.util.Util
import java.util.Formatter

/**
 * This position in milliseconds as the player shows times ("1:05", "1:02:03"), written through the
 * given builder and formatter so they can be reused.
 */
fun Long.toTimeString(builder: StringBuilder, formatter: Formatter): String =
    Util.getStringForTime(builder, formatter, this)
