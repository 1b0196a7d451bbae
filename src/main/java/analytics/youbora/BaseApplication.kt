/*
 * In onCreate it publishes itself as the static app, builds the subclass's component, lets the
 * subclass wire dependencies, routes Timber logs to NewRelic and Crashlytics, and installs a
 * global RxJava error handler.
 */
package analytics.youbora

import android.app.Application
import android.util.Log
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.NewRelic
import timber.log.Timber
import java.io.IOException
import java.net.SocketException

abstract class BaseApplication<T : Any> : Application() {

  protected lateinit var appComponent: T

  companion object {
    lateinit var app: BaseApplication<*>
      private set
  }

  override fun onCreate() {
    super.onCreate()
    app = this
    // appComponent is assigned before setupDependencies runs, so subclasses can read it there.
    appComponent = createComponent() as T
    setupDependencies()
    Timber.plant(CrashReportingTree())
    RxJavaPlugins.setErrorHandler(HandleUndeliverable)
  }

  abstract fun createComponent(): T

  abstract fun setupDependencies()

  private class CrashReportingTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
      // VERBOSE and DEBUG are dropped; an Exception becomes a handled-exception report, while a
      // non-Exception Throwable or none is logged only as a "tag: message" breadcrumb.
      if (priority <= Log.DEBUG) return

      if (t is Exception) {
        NewRelic.recordHandledException(t)
        FirebaseCrashlytics.getInstance().recordException(t)
      } else {
        NewRelic.recordBreadcrumb("$tag: $message")
        FirebaseCrashlytics.getInstance().log("$tag: $message")
      }
    }
  }

  object HandleUndeliverable : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
      // Unwraps UndeliverableException to its cause, ignores I/O, socket and interruption errors,
      // passes NullPointer, IllegalArgument and IllegalState exceptions to the current thread's
      // uncaught handler, and logs anything else through Timber.
      var error: Throwable? = throwable
      if (error is UndeliverableException) {
        error = error.cause
      }
      if (error is IOException || error is SocketException) {
        return
      }
      if (error is InterruptedException) {
        return
      }
      if ((error is NullPointerException) || (error is IllegalArgumentException) || error is IllegalStateException) {
        Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), error)
        return
      }
      Timber.e(error, "Undeliverable exception received")
    }
  }
}
