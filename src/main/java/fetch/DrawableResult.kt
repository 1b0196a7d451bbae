/*
 * Holds a fetched drawable together with whether it was sampled and where it came from. Two
 * results are equal when all three fields are equal.
 */
package fetch

import android.graphics.drawable.Drawable

/** The result of a [Fetcher] containing a [Drawable]. */
internal class DrawableResult(
    val drawable: Drawable,
    val isSampled: Boolean,
    val dataSource: DataSource
) : FetchResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableResult &&
            drawable == other.drawable &&
            isSampled == other.isSampled &&
            dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        // Combines the same three fields as equals with the usual multiplier of 31, so equal
        // results always share a hash code.
        var result = drawable.hashCode()
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
