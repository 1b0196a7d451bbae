/*
 * Casing helpers: lowercase, capitalise the first letter, per word; whitespace runs collapse to
 * one space.
 */
package app.analytics2

import java.util.Locale

fun String.capitalizeFirst(): String = lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

fun String.capitalizeWords(): String = split("\\s+".toRegex()).joinToString(" ") { it.capitalizeFirst() }
