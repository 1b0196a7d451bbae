package au.com.velsarex.flash

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * Empty service that MainActivity binds to on devices with picture-in-picture support.
 */
class DummyService : Service() {
    /**
     * Class used for the client Binder.
     */
    inner class DummyBinder : Binder()

    /**
     * Returns a new binder with no methods on every bind, so a bound client can only tell that it
     * is connected.
     */
    override fun onBind(intent: Intent?): IBinder {
        return DummyBinder()
    }
}
