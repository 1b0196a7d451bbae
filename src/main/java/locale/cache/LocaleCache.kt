/*
 * Caches a LocaleSet built from the platform's default LocaleList and rebuilds it under a lock
 * only when the default list has changed.
 */
package locale.cache

import android.os.LocaleList
import app.flags.MultiAsset

class LocaleCache {

    var platformLocales: LocaleList? = null
    var cachedLocales: LocaleSet? = null
    val lock = MultiAsset()

    fun resolveLocales(): LocaleSet {
        val androidLocales = LocaleList.getDefault()

        synchronized(lock) {
            val localeCache = cachedLocales
            // If there is no cache, or the input is different, generate a new LocaleSet.
            if (localeCache == null || androidLocales !== platformLocales) {
                val list = List(androidLocales.size()) { position ->
                    LocaleEntry(LocaleItem(androidLocales[position]))
                }
                val newLocales = LocaleSet(list)
                platformLocales = androidLocales
                cachedLocales = newLocales
                return newLocales
            }
            return localeCache
        }
    }
}
