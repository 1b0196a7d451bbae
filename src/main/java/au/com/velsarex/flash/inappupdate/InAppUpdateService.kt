/*
 * Bound service that gives clients in the same process its own instance through LocalBinder and
 * draws download progress into an injected notification.
 */
package au.com.velsarex.flash.inappupdate

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import au.com.velsarex.flash.App
import com.google.android.play.core.appupdate.AppUpdateManager
import javax.inject.Inject

class InAppUpdateService : Service() {

    var bound: Boolean = false
    var progressCallback: ProgressCallback? = null

    @Inject
    lateinit var appUpdateManager: AppUpdateManager

    @Inject
    lateinit var notificationBuilder: NotificationCompat.Builder

    @Inject
    lateinit var notificationManager: NotificationManagerCompat

    /**
     * Injection runs first so the injected fields are set before any client binds.
     */
    override fun onCreate() {
        App.component().inject(this)
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder {
        return LocalBinder()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    /**
     * Every call posts under id 1000 and so replaces the previous notification; the determinate
     * bar shows bytesDownloaded out of totalBytesToDownload, so 250 of 1000 fills a quarter.
     */
    fun updateProgress(totalBytesToDownload: Int, bytesDownloaded: Int) {
        notificationBuilder
            .apply {
                setProgress(totalBytesToDownload, bytesDownloaded, false)
            }.let {
                notificationManager.notify(1000, it.build())
            }
    }

    /**
     * Hands back the service object itself, which only works for clients in the same process.
     */
    inner class LocalBinder : Binder() {
        fun getService(): InAppUpdateService = this@InAppUpdateService
    }

    interface ProgressCallback {
        fun onUpdateDownloaded()
    }

}
