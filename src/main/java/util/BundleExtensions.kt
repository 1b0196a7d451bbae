package util

import android.os.Bundle

/**
 * Stores the constant's name; readers take it back with getString and valueOf.
 */
fun Bundle.putEnum(key: String, value: Enum<*>) = putString(key, value.name)
