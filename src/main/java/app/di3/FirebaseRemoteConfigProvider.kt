package app.di3

import android.util.Log
import app.appcore.CoreApp
import app.configstore.ConfigContainer
import app.executors.DirectExecutor
import app.inject.Provider
import app.listeners.EmptySuccessListener
import app.remoteconfig.ApplySettingsTask
import app.remoteconfig.RemoteConfig
import app.remoteconfig.RemoteConfigComponent
import app.remoteconfig.RemoteConfigSettings
import app.tasks.Tasks
import au.com.velsarex.flash.R
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class FirebaseRemoteConfigProvider(
    val appModule: AppModule,
) : Provider<RemoteConfig> {

    override fun get(): RemoteConfig {
        val remoteConfig = CoreApp.getInstance().getComponent(RemoteConfigComponent::class.java).get("firebase")
        val context = remoteConfig.context

        // Read the key/value entries of the bundled defaults XML.
        val defaults = HashMap<String, String>()
        // Parse errors are logged, not thrown; entries read before the error stay in the defaults.
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val parser: XmlPullParser = resources.getXml(R.xml.remote_config_defaults)
                var eventType = parser.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                // Expects entry elements, each holding one key child and one value child.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // Remembers the open tag so the next TEXT event knows which field it
                        // fills.
                        tagName = parser.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.name == "entry") {
                            // An entry missing its key or value is skipped with a warning.
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Reset so one entry's key or value never carries into the next.
                            key = null
                            value = null
                        }
                        // Cleared on every end tag, so whitespace between tags is not read as key
                        // or value text.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = parser.text
                            "value" -> value = parser.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = parser.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // An empty map still builds a container, so defaults are put unless the JSON conversion
        // fails.
        val container = try {
            ConfigContainer(
                JSONObject(defaults),
                ConfigContainer.DEFAULT_FETCH_TIME,
                JSONArray(),
                JSONObject(),
                0L,
                JSONArray()
            )
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult(null)
            null
        }
        if (container != null) {
            // The success listener on the returned task does nothing.
            remoteConfig.defaultsStore.put(container)
                .addOnSuccessListener(DirectExecutor.INSTANCE, EmptySuccessListener())
        }

        // ApplySettingsTask runs on remoteConfig.executor; this method does not wait for it before
        // calling refresh().
        val settingsBuilder = RemoteConfigSettings.Builder()
        RemoteConfigSettingsInit.invoke(settingsBuilder)
        val settings = RemoteConfigSettings(settingsBuilder)
        Tasks.call(ApplySettingsTask(remoteConfig, settings), remoteConfig.executor)
        remoteConfig.refresh()
        return remoteConfig
    }
}
