/*
 * Declares a matcher contract in which matches compares two non-null values and accept receives a
 * ReadOnlySet. ReadOnlySet forwards every operation to one backing set made by mutableSetOf, so
 * elements keep insertion order.
 */
package app.collections

interface SetMatcher {

    /** Insertion-ordered set exposed as a read-only [Collection]; it changes only through its own methods. */
    class ReadOnlySet(i: Int) : Collection<Any?> {

        /**
         * Backing set that holds the elements: an element equal to one already present is stored
         * once, and null is allowed as an element.
         */
        val items: MutableSet<Any?> = mutableSetOf()

        override val size: Int
            get() = items.size

        /**
         * Returns false, and changes nothing, when an equal element is already present.
         */
        fun add(element: Any?): Boolean {
            return items.add(element)
        }

        fun clear() {
            items.clear()
        }

        override fun iterator(): MutableIterator<Any?> {
            return items.iterator()
        }

        fun remove(element: Any?): Boolean {
            return items.remove(element)
        }

        /**
         * Returns true only if at least one element was removed, so an empty argument leaves the
         * set unchanged and returns false.
         */
        fun removeAll(slotIds: Collection<Any?>): Boolean {
            return items.removeAll(slotIds)
        }

        /**
         * Keeps only elements also found in slotIds, so an empty argument empties the set and
         * returns true if it had any elements.
         */
        fun retainAll(slotIds: Collection<Any?>): Boolean {
            return items.retainAll(slotIds)
        }

        override fun contains(element: Any?): Boolean {
            return items.contains(element)
        }

        override fun containsAll(elements: Collection<Any?>): Boolean {
            return items.containsAll(elements)
        }

        override fun isEmpty(): Boolean {
            return items.isEmpty()
        }

    }

    fun matches(first: Any, second: Any): Boolean

    fun accept(set: ReadOnlySet)
}
