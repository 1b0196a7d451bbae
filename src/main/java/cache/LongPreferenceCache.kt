package cache

import android.content.SharedPreferences
import androidx.core.content.edit
import app.content3.Store

class LongPreferenceCache(
        private val preferences: SharedPreferences,
        private val key: String) : Store<Long> {
    override fun put(value: Long) {
        // The edit block applies rather than commits, so reads here see the value at once while
        // disk writes later.
        preferences.edit {
            putLong(key, value)
        }
    }

    override fun clear() {
        preferences.edit {
            remove(key)
        }
    }

    // The default of 0 is discarded when the key has never been stored
    override fun get(): Long? = preferences.getLong(key, 0).takeIf {
        preferences.contains(key)
    }

}
