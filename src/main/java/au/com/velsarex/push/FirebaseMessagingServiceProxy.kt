/*
 * Shows push notifications for Firebase data messages that Braze does not handle, and passes new
 * push tokens to both Braze and Adobe. For each such message it reports delivery to Adobe, then
 * reads the title, text, link and image URL from the payload. It builds a notification on one
 * shared channel, and tapping it opens the app's entry activity with every payload entry as an
 * extra. A link on the discover host is first resolved through its redirects. The notification is
 * shown at once, or handed to a Glide target once the image URL has loaded.
 */
package au.com.velsarex.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import au.com.velsarex.flash.R
import com.adobe.marketing.mobile.MobileCore
import com.braze.Braze
import com.braze.push.BrazeFirebaseMessagingService
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import com.google.firebase.messaging.RemoteMessage as RelatedContent
import push.notification.BigPictureTarget
import push.notification.MessagingService

class FirebaseMessagingServiceProxy : FirebaseMessagingService() {

  /**
   * Created on first use and shared between direct display and the image target.
   */
  private val notificationHelper by lazy { MessagingService() }

  override fun onMessageReceived(remoteMessage: RelatedContent) {
    super.onMessageReceived(remoteMessage)
    val data = remoteMessage.data
    // Messages with an empty data map are ignored. When Braze claims the message, nothing below
    // runs.
    if (data.isNotEmpty() && !BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
      val helper = notificationHelper
      val dataMap = remoteMessage.data

      // Report the delivery to Adobe
      val trackingData = LinkedHashMap<String, String>()
      // A missing id is sent as an empty string, so both keys are always present.
      trackingData["deliveryId"] = dataMap["_dId"] ?: ""
      trackingData["broadlogId"] = dataMap["_mId"] ?: ""
      trackingData["action"] = "7"
      MobileCore.trackAction("tracking", trackingData)

      val title = dataMap["title"]
      // Falls back to the message key; with neither key the notification has no text.
      val message = dataMap["body"] ?: dataMap["message"]
      var uri = dataMap["uri"]
      val mediaUrl = dataMap["media-attachment-url"]

      // Creating a channel whose id already exists does not duplicate it, so doing this on every
      // message is harmless. The id must match the one the builder uses.
      val channel = NotificationChannel(
        "adobe_push_notification_channel_id",
        "General",
        NotificationManager.IMPORTANCE_DEFAULT
      )
      channel.description = "General"
      (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)

      // The activity class name comes from a string resource rather than a class reference.
      val entryActivity = getString(R.string.adobe_push_app_entry_activity)
      val intent = Intent.makeMainActivity(ComponentName(this, entryActivity))
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
      val extras = Bundle()
      // These are merged after the branch extras, so a payload key named branch would replace the
      // resolved link.
      for (key in dataMap.keys) {
        extras.putString(key, dataMap[key])
      }

      // Only links containing the discover host are resolved. On an IOException uri keeps its
      // payload value, and the connection is closed either way.
      if (uri != null && uri.contains(getString(R.string.discover_app_link_host))) {
        var connection: HttpURLConnection? = null
        try {
          connection = URL(uri).openConnection() as HttpURLConnection
          uri = MessagingService.resolveRedirect(connection, uri, 0)
        } catch (e: IOException) {
          // Keep the link from the payload when it cannot be resolved
        }
        intent.putExtra("branch", uri)
        intent.putExtra("branch_force_new_session", true)
        connection?.disconnect()
      }
      intent.putExtras(extras)

      // A distinct request code gives each notification its own PendingIntent, because extras do
      // not count in intent equality.
      val pendingIntent = PendingIntent.getActivity(
        this,
        System.currentTimeMillis().toInt(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
      val defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
      // The small icon is the application's own icon, read from its application info.
      val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
      val builder = NotificationCompat.Builder(this, "adobe_push_notification_channel_id")
        .setSmallIcon(applicationInfo.icon)
        .setContentTitle(title)
        .setContentText(message)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setSound(defaultUri)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .setStyle(
          NotificationCompat.BigTextStyle().bigText(message).setSummaryText(message)
        )

      // With an image URL, Glide loads the bitmap asynchronously and the target receives the
      // builder and helper instead of the notification being shown here.
      if (mediaUrl != null) {
        Glide.with(this).asBitmap().load(mediaUrl).into(BigPictureTarget(this, builder, helper))
      } else {
        helper.showNotification(this, builder)
      }
    }
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    // The same token is registered with both Braze and Adobe.
    Braze.getInstance(this).registeredPushToken = token
    MobileCore.setPushIdentifier(token)
  }
}
