/*
 * Posts notifications with ids that cycle through a small range kept in shared preferences, and
 * follows HTTP redirects for a URL. showNotification reads, advances and saves the stored counter
 * before notifying, so each call uses the next id. resolveRedirect connects without automatic
 * redirects and recurses on 301 or 302, up to five hops.
 */
package push.notification

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class MessagingService : FirebaseMessagingService() {

  fun showNotification(context: Context, builder: NotificationCompat.Builder) {
    val notificationManagerCompat = NotificationManagerCompat.from(context)

    //  Handle notification id
    val prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE)
    var nextNotifId = prefs.getInt("adobe_notification_id_preference", 0)
    // Stored values above 100 reset to 0, so ids run from 1 to 101. A stored 100 posts id 101 and
    // stores 101, which the next call resets before posting id 1, replacing any shown notification
    // with that id.
    nextNotifId = if (nextNotifId > 100) 0 else nextNotifId
    val ed = prefs.edit()
    ed.putInt("adobe_notification_id_preference", nextNotifId + 1)
    ed.apply()
    notificationManagerCompat.notify(nextNotifId + 1, builder.build())
  }

  companion object {
    private val TAG = MessagingService::class.java.simpleName

    @Throws(IOException::class, MalformedURLException::class)
    fun resolveRedirect(
      httpURLConnection: HttpURLConnection,
      urlString: String?,
      hop: Int
    ): String? {
      httpURLConnection.instanceFollowRedirects = false
      httpURLConnection.connectTimeout = 500
      httpURLConnection.connect()
      // Reading inputStream makes the request complete, and it throws for status 400 or higher.
      // Only success and redirect responses reach the check below.
      httpURLConnection.inputStream
      var result = urlString
      // At hop 5 the given URL is returned even if it still redirects, so a call starting at hop 0
      // follows at most five redirects.
      if (hop < 5 && (httpURLConnection.responseCode == HttpURLConnection.HTTP_MOVED_PERM || httpURLConnection.responseCode == HttpURLConnection.HTTP_MOVED_TEMP)) {
        val location: String = httpURLConnection.getHeaderField("Location")
        result = resolveRedirect(URL(location).openConnection() as HttpURLConnection, location, hop+1)
      }
      return result
    }
  }
}
