package app.layout

import java.text.BreakIterator

/**
 * Splits text into pieces and finds where to cut a list of pieces in two, for laying a text out in
 * two columns.
 */
object TextSplitter {

    /**
     * The first index at which the pieces before it hold at least [percentage] percent of all the
     * characters, or null when no index from 1 to the last one does.
     */
    fun splitIndex(percentage: Int, pieces: List<String>): Int? {
        val total = pieces.sumOf { it.length }
        var length = 0
        for (index in 1 until pieces.size) {
            length += pieces[index - 1].length
            if (length * 100 >= total * percentage) return index
        }
        return null
    }

    /**
     * The pieces of [text] between the boundaries [iterator] finds; joined with "" they give the
     * text back.
     */
    fun split(text: String, iterator: BreakIterator): List<String> {
        iterator.setText(text)
        val pieces = mutableListOf<String>()
        var start = iterator.first()
        var end = iterator.next()
        while (end != BreakIterator.DONE) {
            pieces.add(text.substring(start, end))
            start = end
            end = iterator.next()
        }
        return pieces
    }
}
