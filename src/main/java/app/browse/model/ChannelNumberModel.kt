package app.browse.model

/**
 * A tray menu model for a numbered channel; the menu row reads the channel's number.
 */
interface ChannelNumberModel : TitledIdentifiable {
    val channel: NumberedChannel

    interface NumberedChannel {
        val number: String
    }
}
