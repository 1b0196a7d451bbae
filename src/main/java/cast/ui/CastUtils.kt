package cast.ui

import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import nj.k5_2
import nj.y3_2
import yi.n_2
import java.lang.ref.WeakReference

/**
 * Returns null when Play services is unavailable, the cast context cannot be created, or no
 * session is current.
 */
fun Context.getCastSession(): mi.e_2? {
  return try {
    val playServicesStatus = GoogleApiAvailability.d.e(this)
    // The cast context is only requested when Play services reports SUCCESS; any other status is
    // logged and yields null.
    val castContext: mi.b_2? = if (playServicesStatus != ConnectionResult.SUCCESS) {
      mr.a_2.a.c("Unable to initialize cast context - play services status: $playServicesStatus")
      null
    } else {
      try {
        mi.b_2.d(this)
      } catch (e: Exception) {
        mr.a_2.a.e(e, "Unable to initialize cast context")
        null
      }
    }
    castContext?.c()?.c()
  } catch (e: android.os.RemoteException) {
    mr.a_2.a.l(e, "Error getting cast session from context")
    null
  }
}

fun Context.getRemoteMediaClient(): ni.i_2? {
  try {
    // Returns from inside let; with no session it falls through to the final null.
    getCastSession()?.let { return it.m() }
  } catch (e: android.os.RemoteException) {
    mr.a_2.a.l(e, "Error getting remoteMediaClient from context")
    return null
  }
  return null
}

fun MediaRouteButton.setupMediaRouteButton(iconColorInt: Int) {
  val drawable = c3.a_2.b_2.b(context, iconColorInt)
  setRemoteIndicatorDrawable(drawable)

  // Registers the button with the cast framework and applies its route selector.
  n_2.d("Must be called from the main thread.")
  n_2.d("Must be called from the main thread.")
  mi.b_2.e(context)?.b()?.let { setRouteSelector(it) }
  synchronized(mi.a_2.e) {
    // The button is held weakly, so registering it does not keep it from being collected.
    mi.a_2.d.add(WeakReference(this))
  }
  k5_2.a(y3_2.CAST_DEFAULT_MEDIA_ROUTER_DIALOG)
}
