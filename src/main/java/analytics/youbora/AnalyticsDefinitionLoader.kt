/*
 * Passes a JSON definition to the callback straight away, reading the "analytics_definition_key"
 * preference when it is non-blank and the bundled definitions.json asset otherwise, then fetches a
 * new value in the background.
 */
package analytics.youbora

import android.content.Context
import android.content.SharedPreferences
import app.config2.AnalyticsConfigRepository
import app.animation.SchedulerProvider
import app.cast2.PlayerLauncher
import app.rx.subscribeWithAction
import org.json.JSONObject

class AnalyticsDefinitionLoader(
  private val configRepository: AnalyticsConfigRepository,
  private val schedulers: SchedulerProvider,
  val preferences: SharedPreferences
) : PlayerLauncher {

  override fun start(context: Context, callback: (JSONObject) -> Unit) {
    if (preferences.getString("analytics_definition_key", "").isNullOrBlank()) {
      callback(JSONObject(context.assets.open("definitions.json").bufferedReader().use { it.readText() }))
    } else {
      callback(JSONObject(preferences.getString("analytics_definition_key", "") ?: ""))
    }
    // The fetched string is stored by SaveDefinitionAction under the same key, so it only affects
    // later start calls; the callback here has already run.
    configRepository.getAnalyticsUrl()
      .subscribeOn(schedulers.io())
      .subscribeWithAction(SaveDefinitionAction(this))
  }
}
