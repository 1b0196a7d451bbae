package app.preferences

import android.view.View
import app.cast3.EvsaNiaView
import com.google.android.gms.cast.MediaSeekOptions

class BackClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Type 0 expects a ChannelPreferencesFragment; any other type expects a EvsaNiaView,
        // and a mismatched target throws ClassCastException.
        when (type) {
            0 -> (target as ChannelPreferencesFragment).onBackPressed()
            else -> {
                with(target as EvsaNiaView) {
                    // Position defaults to Long.MAX_VALUE when no media client is attached
                    val position = remoteMediaClient?.approximateStreamPosition ?: Long.MAX_VALUE
                    remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(position).setResumeState(0).setIsSeekToInfinite(false).setCustomData(null).build())
                }
            }
        }
    }
}
