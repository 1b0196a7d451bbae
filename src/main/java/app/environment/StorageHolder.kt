/*
 * Bundles an Android Context with a SharedPreferences instance so both are passed together.
 */
package app.environment

import android.content.Context
import android.content.SharedPreferences

class StorageHolder(val context: Context,
                    val preferences: SharedPreferences)
