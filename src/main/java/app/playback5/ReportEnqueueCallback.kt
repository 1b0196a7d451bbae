/*
 * Plays two unrelated roles: as an RxJava BiFunction it forwards both values to the wrapped
 * function, and as a Play services task Continuation it handles the result of enqueuing a
 * Crashlytics report.
 */
package app.playback5

import com.google.android.gms.tasks.Continuation as a_2
import com.google.android.gms.tasks.Task as i_2
import android.util.Log
import com.google.firebase.crashlytics.internal.Logger as g_2
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId as j0_2
import io.reactivex.functions.BiFunction as c_2

internal class ReportEnqueueCallback(private val tmp: Any) : c_2<Any, Any, Pair<*, *>>, a_2<Any?, Boolean> {
    /**
     * tmp must be a two-argument function returning a Pair, or the cast throws at call time.
     */
    override fun apply(t1: Any, t2: Any): Pair<*, *> = (tmp as Function2<Any, Any, Pair<*, *>>).invoke(t1, t2)

    override fun then(arg: i_2<Any?>): Boolean {
        if (arg.isSuccessful) {
            val report = arg.result as j0_2
            val logger = g_2.getLogger()
            logger.d("Crashlytics report successfully enqueued to DataTransport: ${report.sessionId}")
            val file = report.reportFile
            if (file.delete()) {
                logger.d("Deleted report file: ${file.path}")
            } else {
                // A failed delete only logs a warning; the enqueue still returns true.
                logger.w("Crashlytics could not delete report file: ${file.path}", null)
            }
            return true
        }
        // An unsuccessful task logs its exception and returns false.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", arg.exception)
        return false
    }
}
