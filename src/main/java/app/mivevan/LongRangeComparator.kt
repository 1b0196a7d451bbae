/*
 * Orders LongRanges by first alone; equal starts compare as 0 whatever the ends.
 */
package app.mivevan

import java.util.Comparator

class LongRangeComparator<T> : Comparator<LongRange> {
    override fun compare(range1: LongRange, range2: LongRange): Int {
        return range1.first.compareTo(range2.first)
    }
}
