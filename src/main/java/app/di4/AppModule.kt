/*
 * Holds the Context and the fixed values that the other factories read.
 */
package app.di4

import android.content.Context

class AppModule(val context: Context) {
    val appVersionName = "3.1.0"
    val apiPaths = listOf("private", "user/profile", "player-events", "cdnselectionserviceapi", "play", "preferencesapi")
}
