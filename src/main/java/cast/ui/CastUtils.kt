/*
 * Reaches the Cast framework from a Context and sets up the route button. getCastSession checks
 * Play services first, then gets the shared CastContext and returns its current session, turning
 * every failure along the way into a logged null. getRemoteMediaClient builds on that session, and
 * setupMediaRouteButton sets the indicator drawable before registering the button with the
 * framework.
 */
package cast.ui

import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import androidx.core.content.ContextCompat
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import timber.log.Timber

fun Context.getCastSession(): CastSession? {
  return try {
    val playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
    // When Play services reports anything other than SUCCESS, the shared context is never
    // requested and the result is null.
    val castContext: CastContext? = if (playServicesStatus != ConnectionResult.SUCCESS) {
      Timber.w("Unable to initialize cast context - play services status: $playServicesStatus")
      null
    } else {
      try {
        CastContext.getSharedInstance(this)
      } catch (e: Exception) {
        Timber.e(e, "Unable to initialize cast context")
        null
      }
    }
    // Null when there is no cast context or no session is current.
    castContext?.sessionManager?.currentCastSession
  } catch (e: android.os.RemoteException) {
    Timber.w(e, "Error getting cast session from context")
    null
  }
}

fun Context.getRemoteMediaClient(): RemoteMediaClient? {
  try {
    // A non-null session returns its client, which may itself be null; a null session falls
    // through to the final return null.
    getCastSession()?.let { return it.remoteMediaClient }
  } catch (e: android.os.RemoteException) {
    Timber.w(e, "Error getting remoteMediaClient from context")
    return null
  }
  return null
}

fun MediaRouteButton.setupMediaRouteButton(iconColorInt: Int) {
  // iconColorInt is used here as a drawable resource ID.
  val drawable = ContextCompat.getDrawable(context, iconColorInt)
  setRemoteIndicatorDrawable(drawable)

  // Registers the button with the cast framework and applies its route selector.
  CastButtonFactory.setUpMediaRouteButton(context, this)
}
