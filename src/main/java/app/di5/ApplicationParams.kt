/*
 * Pairs the Application with a fixed AndroidPlatform analytics source.
 */
package app.di5

import android.app.Application
import app.analytics2.AnalyticsPlatform

class ApplicationParams(
    val application: Application
) {
    val source: AnalyticsPlatform = AnalyticsPlatform.AndroidPlatform
}
