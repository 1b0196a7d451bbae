/*
 * Limits input to maxLength user-perceived characters by counting character boundaries with a
 * BreakIterator instead of UTF-16 units.
 */
package app.ratings

import android.text.InputFilter
import android.text.Spanned
import java.text.BreakIterator

class GraphemeLimitFilter(private val maxLength: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val iterator = BreakIterator.getCharacterInstance()

        // Counts what stays in dest once the replaced range is removed; for example, maxLength 5
        // with dest "abcd" replacing "cd" leaves 2, so keep is 3.
        val destText = dest.toString().removeRange(dstart, dend)
        iterator.setText(destText)
        var destCount = 0
        while (iterator.next() != BreakIterator.DONE) destCount++

        val keep = maxLength - destCount
        // An empty result rejects the whole insertion, while null below accepts source unchanged.
        if (keep <= 0) return ""

        val sourceText = source.subSequence(start, end).toString()
        iterator.setText(sourceText)
        var sourceCount = 0
        while (iterator.next() != BreakIterator.DONE) sourceCount++

        if (keep >= sourceCount) return null
        // Cut at the end of the last kept character so multi-char characters are not split
        iterator.first()
        return source.subSequence(start, start + iterator.next(keep))
    }
}
