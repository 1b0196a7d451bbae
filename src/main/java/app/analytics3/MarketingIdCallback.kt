package app.analytics3

import au.com.velsarex.analytics.adobe.AdobeAnalyticsManager
import com.adobe.marketing.mobile.AdobeCallback
import io.reactivex.Observable

class MarketingIdCallback(private val manager: AdobeAnalyticsManager) : AdobeCallback<Any> {

    override fun call(asi: Any) {
        // The callback is typed Any, so a non-String value throws ClassCastException here.
        val marketingCloudId = asi as String

        // This must be set before the task starts, because AdvertisingIdTask copies
        // marketingCloudId into the tracked event.
        manager.marketingCloudId = marketingCloudId

        // Fetch the advertising ID and send the track event on a background scheduler.
        manager.disposables.add(Observable.fromCallable(AdvertisingIdTask(manager))
            .subscribeOn(manager.schedulers.io())
            .observeOn(manager.schedulers.ui())
            .subscribe())
    }
}
