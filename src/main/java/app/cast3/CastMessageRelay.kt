/*
 * Relays custom cast channel messages. Each incoming message is first forwarded to the remote
 * media client of the current cast session, and then pushed into a BehaviorSubject, which also
 * replays the latest message to new subscribers. The cast context is resolved once, at
 * construction. It stays null when Play services report any status other than success, or when
 * getting the shared instance throws.
 */
package app.cast3

import android.content.Context
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class CastMessageRelay(ctx: Context) : Cast.MessageReceivedCallback {

    /**
     * A null context only turns the forwarding in onMessageReceived into a no-op; it doesn't stop
     * relaying messages to subscribers.
     */
    private val castContext: CastContext? =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx).let { status ->
            if (status == ConnectionResult.SUCCESS) {
                try {
                    CastContext.getSharedInstance(ctx)
                } catch (e: Exception) {
                    Timber.e(e, "Unable to initialize cast context")
                    null
                }
            } else {
                Timber.w("Unable to initialize cast context - play services status: $status")
                null
            }
        }

    val messageSubject = BehaviorSubject.create<String>()

    override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        castContext?.sessionManager?.currentCastSession?.remoteMediaClient
            ?.onMessageReceived(castDevice, namespace, message)
        // This runs even when there is no context, session or client, because the safe-call chain
        // above simply stops at the first null.
        messageSubject.onNext(message)
    }
}
