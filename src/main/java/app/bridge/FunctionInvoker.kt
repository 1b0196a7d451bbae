package app.bridge

import app.options.DefaultOptions
import app.player.playback2.FlagSource
import backpress.BackPressListener
import kotlin.jvm.internal.Intrinsics

/**
 * Flag source that always reports enabled; also holds the shared helper that null-checks a
 * function and its argument before invoking it.
 */
class FunctionInvoker : FlagSource, BackPressListener {

    override fun isEnabled(): Boolean {
        val defaultValue = DefaultOptions.value
        return true
    }

    /** The default back press listener: never handles the press, so the activity does. */
    override fun handleBackPress(): Boolean = false

    companion object {

        /**
         * Throws before invoking if function or value is null, with the given name in the message.
         * Only arg is passed to the function; value is just checked.
         */
        @JvmStatic
        fun invokeChecked(
            function: Function1<Any?, Any?>?,
            functionName: String,
            value: Any?,
            valueName: String,
            arg: Any?
        ): Any? {
            Intrinsics.checkNotNullParameter(function, functionName)
            Intrinsics.checkNotNullParameter(value, valueName)
            return function!!.invoke(arg)
        }
    }
}
