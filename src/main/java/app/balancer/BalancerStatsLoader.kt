/*
 * Runnable that does one of two jobs chosen by kind. For 0 it marks the target BalancerSession
 * connected and notifies it. For any other value it reads a cached stats JSON file through the
 * target AdsPlayback's context, parses it with the shared Gson instance and stores the result in
 * the playback's stats repository.
 */
package app.balancer

import app.ads.AdsPlayback
import app.common.GsonHolder
import app.common.Logger2
import app.model.BalancerStatsResponse
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.InputStreamReader

/**
 * The target's runtime type must match kind, BalancerSession for 0 and AdsPlayback otherwise; a
 * mismatch makes the cast in run throw ClassCastException.
 */
class BalancerStatsLoader(
    val target: Any,
    val kind: Int, // 0=session, otherwise statsStore
) : Runnable {

    public override fun run() {
        when (kind) {
            0 -> {
                val session = target as BalancerSession
                // The flag is set before notifyConnected, so code reached through the notification
                // already sees the session as connected.
                session.isConnected = true
                session.notifyConnected()
            }
            else -> {
                val store = target as AdsPlayback
                val repository = store.statsRepository
                // Declared outside the try so each catch block can log whatever text was read; it
                // is still empty if the failure happens before reading finishes.
                var json = ""
                try {
                    store.context.openFileInput("balancer_stats.json").use { stream ->
                        InputStreamReader(stream).use { reader ->
                            BufferedReader(reader).use { bufferedReader ->
                                // Lines are joined without separators
                                val builder = StringBuilder()
                                while (true) {
                                    val line = bufferedReader.readLine() ?: break
                                    builder.append(line)
                                }
                                json = builder.toString()
                                // An empty file skips parsing, and the repository keeps the stats
                                // it already had.
                                if (json.isNotEmpty()) {
                                    val stats = GsonInstrumentation.fromJson(
                                        GsonHolder.gson,
                                        json,
                                        BalancerStatsResponse::class.java
                                    )
                                    // A null parse result also leaves the existing stats in place.
                                    if (stats != null) {
                                        repository.stats = stats
                                    }
                                }
                            }
                        }
                    }
                } catch (e: FileNotFoundException) {
                    // no cache
                } catch (e: MalformedJsonException) {
                    Logger2.e("YouboraUtil/ MalformedJsonException: $json")
                } catch (e: JsonSyntaxException) {
                    Logger2.e("YouboraUtil/ JsonSyntaxException: $json")
                } catch (e: Exception) {
                    // This catch-all keeps any other failure in this branch from escaping run; it
                    // only logs the text read so far.
                    Logger2.e("YouboraUtil/ Exception: $json")
                }
            }
        }
    }
}
