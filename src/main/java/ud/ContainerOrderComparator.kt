package ud

/**
 * Puts the active container first; the sort is stable, so the others keep their order.
 */
class ContainerOrderComparator(private val activePosition: Int) : Comparator<Int> {
    override fun compare(first: Int, second: Int): Int =
        (second == activePosition).compareTo(first == activePosition)
}
