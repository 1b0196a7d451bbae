/*
 * Builds the content configuration through a created Single whose work is delegated to
 * ContentConfigHandler. The handler is handed this instance so it can reach the Context and Moshi
 * held here, and it runs anew for each subscription.
 */
package app.config2

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate
import com.squareup.moshi.Moshi
import android.content.Context
import au.com.velsarex.network.model.ContentApiModel
import app.ui3.ContentConfigHandler

class ContentConfigLocalSource(val context: Context, val moshi: Moshi) :
    ContentConfigSource {
    override fun fetch(): Single<ContentApiModel> =
        SingleCreate<ContentApiModel>(ContentConfigHandler(this))
}
