package app.ui3

import android.util.Log
import app.config2.ContentConfigLocalSource
import app.resource.RawResourceLoader
import au.com.velsarex.flash.R
import au.com.velsarex.network.model.ContentApiModel
import app.ui3.b2_2
import java.io.IOException

/**
 * Each override casts target to its own type, so only the interface matching target's actual type
 * may be called.
 */
class ContentConfigHandler(val target: Any) : tp.w_2<ContentApiModel>, p4.m_2.a_2<m4.o0_2.c_2>, sh.g_2<do_.x_2, ByteArray> {

    @Throws(IOException::class)
    override fun b(emitter: hq.b_2.a_2<ContentApiModel>) {
        val source = target as ContentConfigLocalSource
        val context = source.context
        val adapter = source.moshi.a(ContentApiModel::class.java)
        val model = RawResourceLoader.load(context, R.raw.barrel_menu_config, adapter)
        // A null model from the loader is reported as an error rather than emitted.
        if (model != null) {
            emitter.onSuccess(model)
        } else {
            emitter.onError(Error("Fail load bundled barrel menu config"))
        }
    }

    override fun invoke(listener: m4.o0_2.c_2) {
        val playbackInfo = target as b2_2
        listener.W(playbackInfo.f)
    }

    override fun apply(event: do_.x_2): ByteArray {
        val value = do_.y_2.b.a(event)
        // Every serialized session event is logged at debug level before encoding.
        Log.d("EventGDTLogger", "Session Event: $value")
        // The logged string is returned as UTF-8 bytes.
        return value.toByteArray(Charsets.UTF_8)
    }
}
