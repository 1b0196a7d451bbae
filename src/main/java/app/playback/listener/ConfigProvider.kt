/*
 * Declares one method that hands out an AppComponent to its callers.
 */
package app.playback.listener

import app.di5.AppComponent

interface ConfigProvider {

    fun getConfig(): AppComponent
}
