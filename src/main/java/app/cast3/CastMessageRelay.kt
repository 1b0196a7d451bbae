package app.cast3

import android.content.Context
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class CastMessageRelay(ctx: Context) : li.e_2.d_2 {

    /**
     * This is null when Play Services does not report SUCCESS or when initialization throws. Both
     * cases are logged.
     */
    private val castContext: mi.b_2? =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx).let { status ->
            if (status == ConnectionResult.SUCCESS) {
                try {
                    mi.b_2.d(ctx)
                } catch (e: Exception) {
                    mr.a_2.a.e(e, "Unable to initialize cast context")
                    null
                }
            } else {
                mr.a_2.a.c("Unable to initialize cast context - play services status: $status")
                null
            }
        }

    private val messageSubject = sq.a_2<String>()

    override fun a(castDevice: CastDevice, namespace: String, message: String) {
        // Any null link skips the forward, but the message is still emitted to subscribers below.
        castContext?.c()?.c()?.m()
            ?.a(castDevice, namespace, message)
        messageSubject.onNext(message)
    }
}
