/*
 * Wraps the view model's switchImage as a one-argument function object, converting the incoming
 * number to a Long before the call.
 */
package app.image

import kotlin.jvm.internal.FunctionReferenceImpl

class ImageSwitchFunction(private val viewModel: LoginViewModel) :
    FunctionReferenceImpl(
        1, viewModel,
        LoginViewModel::class.java,
        "switchImage", "switchImage(J)V", 0
    ),
    (Any?) -> Any? {

    /**
     * A step that is not a Number fails the cast and throws.
     */
    override fun invoke(step: Any?) {
        (viewModel::switchImage)((step as Number).toLong())
    }

}
