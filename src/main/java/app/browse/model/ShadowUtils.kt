/*
 * Groups static helpers for view shadows and two index-aligned tables of analytics names and short
 * aliases. createShadowStrategy picks a c_2 by style number. setElevation and refreshShadow act
 * only when the view's background is a zk.f_2, and refreshShadow hands that work to
 * updateShadowOffset. In the alias table, "_sno" and "_sid" each appear twice, so looking up a
 * name from an alias does not give a unique result.
 */
package app.browse.model

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewParent
import graphics.stroke.c_2

object ShadowUtils {
    @JvmStatic
    fun createShadowStrategy(shadowStyle: Int): c_2 {
        // Style 1 gives zk.d_2(); 0 and any other value, such as 5, give zk.h_2().
        return when (shadowStyle) {
            0 -> {
                zk.h_2()
            }
            1 -> {
                zk.d_2()
            }
            else -> {
                zk.h_2()
            }
        }
    }

    @JvmStatic
    fun setElevation(view: View, elevation: Float) {
        val bg = view.background
        // A background of any other type makes the call a no-op.
        if(bg is zk.f_2) {
            bg.i(elevation)
        }
    }

    @JvmStatic
    fun refreshShadow(view: View) {
        val bg = view.background
        if(bg is zk.f_2) {
            updateShadowOffset(view, bg)
        }
    }

    @JvmStatic
    fun updateShadowOffset(view: View, drawable: zk.f_2) {
        val shadowDesc = drawable.a.b
        if(shadowDesc == null || !shadowDesc.a) {
            return
        }
        // The walk stops at the first parent that is not a View.
        var parent: ViewParent? = view.parent
        var dy = 0f
        // Sum up the values of all ancestor views
        while (parent is View) {
            val parentView = parent as View
            dy += m3.e0_2.i_2.i(parentView)
            parent = parent.getParent()
        }
        val params = drawable.a
        // The value is assigned only when it changes, so drawable.m() is skipped when the sum
        // stays the same.
        if(params.m != dy) {
            params.m = dy
            drawable.m()
        }
    }

    /**
     * Reserved analytics names, index-aligned with [firebaseParamAliases].
     */
    @JvmField
    val firebaseReservedNames =
        arrayOf(
            "firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number", "ga_session_id",
            "last_gclid",
            "gbraid",
            "session_number",
            "session_id",
        )

    /**
     * Short aliases, index-aligned with [firebaseReservedNames].
     */
    @JvmField
    val firebaseParamAliases =
        arrayOf(
            "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa",
            "_sno",
            "_sid",
            "_lgclid", "_gbraid", "_sno", "_sid",
        )
}
