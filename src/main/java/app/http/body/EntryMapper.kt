/*
 * Function object that maps a ChannelId to the DataState built from its value.
 */
package app.http.body

object EntryMapper : (ChannelId) -> Any {
    override fun invoke(entry: ChannelId): Any {
        return DataState.from(entry.value)
    }
}
