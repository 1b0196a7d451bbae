package app.extension

// Removes the elements matching the predicate and returns them
internal fun <T> filterRemove(iterator: MutableCollection<T>, predicate: (T) -> Boolean): Collection<T> {
    val ret = mutableListOf<T>()
    // The input is changed in place; removed items keep their order, and the list is empty if none
    // match.
    iterator.removeAll {
        if (predicate(it)) {
            ret.add(it)
            true
        } else {
            false
        }
    }
    return ret
}
