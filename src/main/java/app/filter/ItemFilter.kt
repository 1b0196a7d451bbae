package app.filter

/** A yes/no test of one item, as a filter asks it. */
interface ItemFilter {
    fun test(item: Any?): Boolean
}
