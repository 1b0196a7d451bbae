/*
 * An RxJava Function whose behaviour depends on arity: 0 and 1 call the adaptee as a one-argument
 * function, and any other value returns a ContentPanelModel copy with empty contents and UNKNOWN
 * type.
 */
package profile.onboarding

import app.content3.ContentPanelModel
import io.reactivex.functions.Function as n_2

class MappingFunction(private val adaptee: Any, private val arity: Int) : n_2<Any, Any?> {
    override fun apply(t: Any): Any? = when (arity) {
        0 -> (adaptee as kotlin.jvm.functions.Function1<Any, OnboardingUiModel>).invoke(t!!)
        1 -> (adaptee as kotlin.jvm.functions.Function1<Any, String>).invoke(t!!)
        else -> (adaptee as ContentPanelModel).copy(contents = emptyList(), type = ContentPanelModel.PanelType.UNKNOWN)
    }
}
