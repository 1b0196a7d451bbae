package app.preferences

/**
 * Action to consume the selected preferences.
 * @property owner The [ChannelPreferencesBaseFragment] that receives the list.
 */
class ListConsumer(
    private val owner: ChannelPreferencesBaseFragment
) : (List<String>?) -> Unit {
    override fun invoke(list: List<String>?) {
        // A null list throws NullPointerException, so callers must pass non-null.
        owner.onPreferencesChanged(list!!)
    }
}
