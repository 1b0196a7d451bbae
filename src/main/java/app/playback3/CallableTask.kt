/*
 * Runs one of two background jobs as a Callable, picked by taskType. Type 0 treats the source as a
 * PlaybackController and fetches the advertising id info for its context. Any other value treats
 * the source as a LocalFileStore, reads its file as UTF-8 JSON and hands it to CacheEntryParser.
 * The cast must match the taskType given, or call throws ClassCastException.
 */
package app.playback3

import ads.PersonalisedAdsInfo
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject
import storage.CacheEntryParser
import storage.LocalFileStore

class CallableTask <T> constructor(private val source: T, private val taskType: Int)  : Callable<Any> {

        override fun call(): Any? {
            return when(taskType){
                // The id and the limit-ad-tracking flag are copied into PersonalisedAdsInfo, so
                // callers need no Google Play services types.
                0 -> (source as PlaybackController).let { playbackController ->
                    AdvertisingIdClient.getAdvertisingIdInfo(playbackController.context).let { info ->
                        PersonalisedAdsInfo(info.id, info.isLimitAdTrackingEnabled)
                    }
                }
                else -> (source as LocalFileStore).run {
                    // Locking on the store makes two tasks on the same LocalFileStore read its
                    // file one after the other.
                    synchronized(this) {
                        var fis: FileInputStream? = null
                        try {
                            fis = context.openFileInput(fileName)
                            val size = fis!!.available()
                            val buffer = ByteArray(size)
                            fis.read(buffer, 0, size)
                            val jsonString = String(buffer, Charsets.UTF_8)

                            CacheEntryParser.parse(JSONObject(jsonString))

                        } catch (je: JSONException) {
                            // A malformed or missing cache file gives null rather than an
                            // exception; other IOExceptions still escape, and finally closes the
                            // stream either way.
                            null
                        } catch (fnfe: FileNotFoundException) {
                            null
                        } finally {
                            fis?.close()
                        }
                    }
                }
            }
        }
    }
