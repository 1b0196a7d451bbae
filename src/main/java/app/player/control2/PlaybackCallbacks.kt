/*
 * Implements three callbacks, and target and owner mean something different in each method. then
 * takes them as a d_2 and a finished task, execute as a bi.k_2 and an Iterable, and
 * handleBackPress as a PlaybackFragment and a MobilePlayerFragment. Every method casts on entry,
 * so the wrong pairing throws ClassCastException.
 */
package app.player.control2

import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date

import android.util.Log

import com.google.firebase.remoteconfig.internal.c_2
import com.google.firebase.remoteconfig.internal.d_2

import backpress.BackPressListener
import app.playback.state.PlayerControlsState
import app.playback.ui.PlaybackFragment

class PlaybackCallbacks(private val target: Any, private val owner: Any) : ak.a_2<Any?, Any?>,
    di.b_2.a_2<Any?>, BackPressListener {

    override fun then(task: ak.i_2<Any?>): Any? {
        val client = target as d_2
        val realtimeConnectionTask = owner as ak.i_2<*>
        var realtimeConnection: HttpURLConnection? = null
        var responseCode: Int? = null

        try {
            // A failed task is turned into an IOException carrying its message; the catch below
            // logs it and the finally block still runs.
            if (!realtimeConnectionTask.q()) {
                throw IOException(realtimeConnectionTask.l())
            }

            // Mark the realtime connection as running.
            synchronized(client) {
                // Set under the client's monitor and cleared again in finally, so it stays true
                // only while this call is between the two.
                client.b = true
            }

            realtimeConnection = realtimeConnectionTask.m() as HttpURLConnection
            responseCode = realtimeConnection.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                synchronized(client) {
                    client.c = 8
                }
                client.o.d(
                    0,
                    c_2.f
                )
                client.j(realtimeConnection).c()
            }
        } catch (e: IOException) {
            // The exception is logged and not rethrown; if it was thrown before the code was read,
            // responseCode stays null and counts as retryable.
            Log.d(
                "FirebaseRemoteConfig",
                "Exception connecting to real-time RC backend. Retrying the connection...",
                e
            )
        } finally {
            d_2.b(realtimeConnection)
            synchronized(client) {
                client.b = false
            }
            val isRetryableStatusCode =
                responseCode == null || d_2.d(responseCode)
            if (isRetryableStatusCode) {
                client.k(Date(System.currentTimeMillis()))
            }
            // This branch runs only for a non-retryable, non-200 code, so responseCode is non-null
            // here. For 403 the message is read from the error stream of the connection that
            // produced the code.
            if (!isRetryableStatusCode && responseCode != HttpURLConnection.HTTP_OK) {
                var errorMessage = String.format(
                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    responseCode
                )

                if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    errorMessage = d_2.f(
                        realtimeConnection!!.errorStream
                    )
                }
                client.g(yn.k_2(responseCode!!, errorMessage, 0))
            } else {
                // Reached for retryable outcomes and for 200.
                client.h()
            }
        }
        // Returns the same completed value whatever happened; failures go to client.g instead.
        return ak.l_2.e(null)
    }

    override fun execute(): Any? {
        @Suppress("UNCHECKED_CAST")
        (target as bi.k_2).c.f(owner as Iterable<Nothing>)
        return null
    }

    /**
     * The controls are hidden on every press, even when false is returned. Key moments are closed
     * and the press consumed; otherwise the result is whatever the view model's handleBackPress
     * returns.
     */
    override fun handleBackPress(): Boolean {
        val fragment = target as PlaybackFragment
        val mobile = owner as MobilePlayerFragment
        // Hide the playback controls first
        fragment.playbackVm.updateControlsVisibility(false)
        // If key moments are showing, back closes them and the press is handled
        if (fragment.playbackVm.playbackUiState.controlsState == PlayerControlsState.KEY_MOMENTS) {
            fragment.playbackVm.miveVanVM.close()
            return true
        } else {
            if (!mobile.viewModel.handleBackPress()) {
                // If there is no back press action that can be handled return false to propagate event further to activity
                return false
            }
        }
        return true
    }
}
