/*
 * Holds a shared String callback that ignores its argument and does nothing.
 */
package app.mediaitems

val EmptyStringCallback: (String) -> Unit = {}
