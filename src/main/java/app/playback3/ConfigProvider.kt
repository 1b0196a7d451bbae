package app.playback3

import app.browse.model.PlaybackModel
import app.browse.model.PlayerParams
import flags.RemoteConfigHolder
import flags.RemoteValues
import provider.Provider
import provider.ProviderRegistry

object ConfigProvider : Provider {

    /**
     * Lets Java call this as a static method on ConfigProvider, passing the PlaybackModel as the
     * first argument.
     */
    @JvmStatic
    @Suppress("unused")
    fun PlaybackModel.convertConfig(): PlayerParams {
       // Arguments are positional, so their order must match the PlayerParams constructor.
       return PlayerParams(
            currentVideo.videoId,
            currentVideo.title,
            currentVideo.mediaUrl,
            currentVideo.origin,
        )
    }

    override fun get(): Any? {
        // Reads the registry so that it is loaded before the value is fetched.
        @Suppress("UNUSED_VARIABLE")
        val registered = ProviderRegistry.entries
        // Throws ClassCastException if the supplier holds anything other than RemoteValues.
        return (RemoteConfigHolder.supplier.get() as RemoteValues).value()
    }

    /**
     * Returns the entry of [values] at the first index where [keys] holds [key],
     * or null when no such index exists within both arrays.
     */
    @JvmStatic
    fun findMappedValue(
        key: String?,
        keys: Array<String?>,
        values: Array<String?>
    ) = (0 until minOf(keys.size, values.size))
        .asSequence()
        .find { keys[it] == key }
        ?.run { values[this] }
}
