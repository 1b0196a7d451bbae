package app.view.pooling

/**
 * List helpers the profile screens call in their Java-like form.
 */
object ListHelper {
    /**
     * The first element, or null for an empty list.
     */
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()
}
