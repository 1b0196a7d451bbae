package app.home

import au.com.velsarex.mobile.MainActivity
import com.braze.Braze

internal class PushTokenListener(private val activity: MainActivity) : ak.d_2<String> {
    override fun onComplete(it: ak.i_2<String>) {
        // When q() is false, only the failure is logged; the token reaches neither Braze nor
        // analytics.
        if (!it.q()) {
            mr.a_2.a.c(" firebase getInstanceId failed " + it.l())
            return
        }
        val token = it.m()
        Braze.getInstance(activity.applicationContext).registerAppboyPushMessages(token)
        activity.mainViewModel.analyticsManager.trackScreen(token!!)
    }
}
