package app.activity

import android.app.Activity

/**
 * Target of DeferredViewAction's non-zero kinds; nothing in the tree posts those kinds.
 */
class ActivityDelegate {
    companion object {
        @JvmStatic
        fun onActivityPosted(delegate: ActivityDelegate, activity: Activity) {
        }
    }
}
