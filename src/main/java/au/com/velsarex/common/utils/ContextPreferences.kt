package au.com.velsarex.common.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The application context together with the app's shared preferences.
 */
class ContextPreferences(
    val context: Context,
    val preferences: SharedPreferences
)
