package app.playback5

import ak.a_2
import ak.i_2
import android.util.Log
import gm.g_2
import jm.j0_2
import xp.c_2

internal class ReportEnqueueCallback(private val tmp: Any) : c_2<Any, Any, Pair<*, *>>, a_2<Any?, Boolean> {
    /**
     * tmp must be a two-argument function returning a Pair, or this cast throws
     * ClassCastException.
     */
    override fun apply(t1: Any, t2: Any): Pair<*, *> = (tmp as Function2<Any, Any, Pair<*, *>>).invoke(t1, t2)

    /**
     * On success the report file is deleted and true returned, and a failed delete is only logged.
     * On failure, false.
     */
    override fun then(arg: i_2<Any?>): Boolean {
        if (arg.q()) {
            val report = arg.m() as j0_2
            val logger = g_2.a
            logger.b("Crashlytics report successfully enqueued to DataTransport: ${report.c()}")
            val file = report.b()
            if (file.delete()) {
                logger.b("Deleted report file: ${file.path}")
            } else {
                logger.d("Crashlytics could not delete report file: ${file.path}", null)
            }
            return true
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", arg.l())
        return false
    }
}
