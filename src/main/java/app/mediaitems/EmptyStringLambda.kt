/*
 * Provides a String callback that accepts any text and does nothing with it.
 */
package app.mediaitems

val EmptyStringLambda: (String) -> Unit = {}
