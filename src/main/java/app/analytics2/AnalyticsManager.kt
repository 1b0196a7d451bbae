/*
 * Declares the analytics contract: content and playback profile setters, action, screen and
 * playback tracking, raw JSON events, plus init and session start, observable through an Android
 * lifecycle.
 */
package app.analytics2

import analytics.AppScreen
import analytics.AnalyticsEvent
import analytics.VisitorSync
import androidx.lifecycle.LifecycleObserver
import app.analytics3.PiiProfile
import org.json.JSONObject

interface AnalyticsManager : LifecycleObserver
{
    fun setContentMetadata(profile:PiiProfile)
    fun setPlaybackState(profile:PiiProfile)
    fun trackAction(event:AnalyticsEvent)
    fun trackScreen(screenName:String)
    fun trackScreen(screen:AppScreen)
    fun trackPlayback(visitor:VisitorSync)
    fun sendEvent(json:JSONObject?)
    fun init()
    fun startSession()
}
