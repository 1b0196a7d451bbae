/*
 * Connection that MainActivity passes to bindService for DummyService; both callbacks deliberately
 * do nothing.
 */
package au.com.velsarex.flash

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class MainServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
