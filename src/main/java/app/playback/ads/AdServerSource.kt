package app.playback.ads

import app.browse.model.AdGroup
import app.browse.model.AdModel
import app.controllers.ConfigProvider
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.time.Duration

/**
 * The ad server's client for AdPlaybackController: fetches the ad breaks at the playing video's ad
 * tag (the play answer's address for them) and reads each break as an ad group of its ads, whose
 * start and duration the server gives in seconds of the stream.
 */
class AdServerSource(
    private val client: OkHttpClient,
    private val adTag: () -> String?
) : ConfigProvider {

    override fun getConfig(): Single<List<AdGroup>> = Single.fromCallable {
        val tag = adTag() ?: error("The playing video has no ad tag")
        client.newCall(Request.Builder().url(tag).build()).execute().use { response ->
            check(response.isSuccessful) { "The ad server answered ${response.code}" }
            val breaks = JSONObject(response.body!!.string()).getJSONArray("adBreaks")
            (0 until breaks.length()).map { i ->
                val ads = breaks.getJSONArray(i)
                AdGroup((0 until ads.length()).map { j ->
                    val ad = ads.getJSONObject(j)
                    AdModel(Duration.ofMillis((ad.getDouble("start") * 1000).toLong()), Duration.ofMillis((ad.getDouble("duration") * 1000).toLong()))
                })
            }
        }
    }
}
