package app.ui.time

import androidx.media3.common.util.Util
import java.util.Formatter

/** The player's position and duration texts, as media3's controls show them ("1:05", "1:02:03"). */
object TimeFormatter {
    fun format(millis: Long, sb: StringBuilder, formatter: Formatter): String =
        Util.getStringForTime(sb, formatter, millis)
}
