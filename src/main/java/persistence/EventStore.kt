package persistence

/**
 * The cursor-reading function and the metadata pair ToolbarMenuHandler.apply works with. The
 * library's own SQLiteEventStore keeps both package-private.
 */
interface EventStore {

    fun interface Function<T, U> {
        fun apply(input: T): U
    }

    data class Metadata(val key: String, val value: String)
}
