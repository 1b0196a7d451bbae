/*
 * Treats an array of seekable sources as one: it reports the earliest next time and buffered
 * position across them and forwards seeks and advances to each. Long.MIN_VALUE means no time is
 * known, both from the sources and in its own results. The same class also offers push and pop
 * over a list delegate and can wrap localized text. Each method casts the delegate to the shape it
 * needs, so it works only with a delegate built for that use.
 */
package app.playback

import android.os.Bundle
import app.ui3.Timestamp
import bundle.paging.SeekableSource
import layout.ContainerLayout
import listeners.ChannelId
import java.util.Locale

// delegate is an ArrayList used as a stack, an array of sources, or localized text, depending on the constructor
class SourceGroup(val delegate: Any) : SeekableSource, ChannelId {
    /**
     * Removes and returns the last element; on an empty list removeAt(-1) throws
     * IndexOutOfBoundsException.
     */
    fun pop(): Any? {
        val list = delegate as ArrayList<Any?>
        return list.removeAt(list.size - 1)
    }

    override fun advanceTo(timestamp: Timestamp): Boolean {
        var result = false

        // Repeats passes until one advances nothing, so sources that gain events inside the target
        // get caught up. With sources at 5 and 9 and a target of 7, the source at 5 is advanced
        // and the one at 9 is skipped.
        do {
            val nextTime = getNextTime()
            if (nextTime == Long.MIN_VALUE) return result

            var newEvents = false
            for (source in delegate as Array<out SeekableSource>) {

                val ts = source.getNextTime()
                val needsAdvance = ts != Long.MIN_VALUE && ts <= timestamp.timeUs
                if (ts == nextTime || needsAdvance) {
                    newEvents = newEvents or source.advanceTo(timestamp)
                }
            }
            result = result or newEvents
        } while (newEvents)

        return result
    }

    override fun getNextTime(): Long {
        // Starts at Long.MAX_VALUE; if no source reports a time, the value stays there and is
        // returned as Long.MIN_VALUE.
        var result = 9223372036854775807L

        for (source in delegate as Array<out SeekableSource>) {
            val ts = source.getNextTime()
            if (ts != Long.MIN_VALUE) result = minOf(result, ts)
        }

        return if (result == Long.MAX_VALUE) Long.MIN_VALUE else result
    }

    /**
     * True as soon as any source has pending data; false for an empty array.
     */
    override fun hasPending(): Boolean {
        for (source in delegate as Array<out SeekableSource>) {
            if (source.hasPending()) return true
        }

        return false
    }

    constructor() : this(ArrayList<Any?>()) {
    }

    constructor(locale: Locale, text: CharSequence) : this(LocalizedText(text, text.length, locale)) {
    }

    fun push(value: Any?) {
        (delegate as ArrayList<Any?>).add(value)
    }

    override fun getBufferedPosition(): Long {
        var result = 9223372036854775807L

        for (source in delegate as Array<out SeekableSource>) {
            val position = source.getBufferedPosition()
            if (position != Long.MIN_VALUE) {
                result = minOf(result, position)
            }
        }

        return if (result == Long.MAX_VALUE) Long.MIN_VALUE else result
    }

    override fun seekTo(timeUs: Long) {
        for (source in delegate as Array<out SeekableSource>) {
            source.seekTo(timeUs)
        }
    }

    override fun onSuccess(result: Any) {
        val options = result as Bundle
        ContainerLayout.putCastStatusCodeMap(options, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES")
    }
}
