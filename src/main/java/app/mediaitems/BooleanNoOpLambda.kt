/*
 * Holds a shared Boolean callback that ignores its argument and does nothing.
 */
package app.mediaitems

val BooleanNoOpLambda: (Boolean) -> Unit = {}
