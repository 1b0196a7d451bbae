/*
 * Sends both accept and onSuccess to the one wrapped function, so one lambda serves both
 * interfaces.
 */
package au.com.velsarex.common.utils

class Function1Adapter(val function: Function1<Any?, Unit>) : ak.f_2<Any?>, xp.f_2<Any> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }

    override fun onSuccess(param: Any?) {
        function.invoke(param)
    }
}
