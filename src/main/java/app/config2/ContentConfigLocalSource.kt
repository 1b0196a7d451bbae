package app.config2

import android.content.Context
import au.com.velsarex.network.model.ContentApiModel
import app.ui3.ContentConfigHandler

/**
 * Holds the Context and Moshi instance that ContentConfigHandler uses through this source.
 */
class ContentConfigLocalSource(val context: Context, val moshi: kp.g0_2) :
    ContentConfigSource {
    /**
     * All the work happens in ContentConfigHandler, which receives this source.
     */
    override fun fetch(): tp.t_2<ContentApiModel> =
        hq.b_2<ContentApiModel>(ContentConfigHandler(this))
}
