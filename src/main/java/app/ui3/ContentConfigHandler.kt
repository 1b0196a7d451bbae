/*
 * Single source that loads the bundled barrel menu config from a raw resource and parses it with a
 * Moshi adapter from the ContentConfigLocalSource given as target; subscribers get the parsed
 * model or an error.
 */
package app.ui3

import android.util.Log
import app.config2.ContentConfigLocalSource
import app.resource.RawResourceLoader
import au.com.velsarex.flash.R
import au.com.velsarex.network.model.ContentApiModel
import java.io.IOException

class ContentConfigHandler(val target: Any) : io.reactivex.SingleOnSubscribe<ContentApiModel> {

    @Throws(IOException::class)
    override fun subscribe(emitter: io.reactivex.SingleEmitter<ContentApiModel>) {
        // Throws ClassCastException if target is not a ContentConfigLocalSource.
        val source = target as ContentConfigLocalSource
        val context = source.context
        val adapter = source.moshi.adapter(ContentApiModel::class.java)
        val model = RawResourceLoader.loadRawResource(context, R.raw.barrel_menu_config, adapter)
        // A null from the loader is turned into onError, since onSuccess takes only a non-null
        // model.
        if (model != null) {
            emitter.onSuccess(model)
        } else {
            emitter.onError(Error("Fail load bundled barrel menu config"))
        }
    }
}
