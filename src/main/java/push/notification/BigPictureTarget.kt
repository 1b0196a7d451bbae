/*
 * Receives a loaded bitmap and turns the pending notification into a big-picture one. The bitmap
 * becomes both the large icon and the expanded picture, and then the service posts the
 * notification. Clearing the load does nothing.
 */
package push.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.CustomTarget as c_2
import com.bumptech.glide.request.transition.Transition as d_2

class BigPictureTarget(
  private val context: Context,
  private val builder: NotificationCompat.Builder,
  private val service: MessagingService,
) : c_2<Bitmap>() {

  override fun onResourceReady(resource: Bitmap, transition: d_2<in Bitmap>?) {
    builder.setLargeIcon(resource)
    // Passing null as the large icon in the expanded style shows the bitmap once when expanded;
    // the cast selects the Bitmap overload.
    builder.setStyle(
      NotificationCompat.BigPictureStyle()
        .bigPicture(resource)
        .bigLargeIcon(null as Bitmap?)
    )
    // Displays the big picture in the expanded notification.
    service.showNotification(context, builder)
  }

  override fun onLoadCleared(drawable: Drawable?) {
    // Unsupported. Can be used a place holder
  }

}
