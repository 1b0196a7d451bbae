package stubs.playstore

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager

/**
 * Stand-in for the Play Store app, which is outside the program: its in-app update and review
 * services are Play's own fakes from the real libraries (FakeAppUpdateManager, FakeReviewManager),
 * one per application. The store offers no update until a test sets one on [appUpdates].
 */
object PlayStore {
    private var app: Context? = null
    private var updates: FakeAppUpdateManager? = null

    @JvmStatic
    fun appUpdates(context: Context): FakeAppUpdateManager {
        val application = context.applicationContext ?: context
        if (application !== app) {
            app = application
            updates = FakeAppUpdateManager(application)
        }
        return updates!!
    }

    @JvmStatic
    fun create(context: Context): AppUpdateManager = appUpdates(context)

    @JvmStatic
    fun reviews(context: Context): ReviewManager = FakeReviewManager(context.applicationContext ?: context)
}
