/*
 * Sets the view model's content state to Empty when the content stream is subscribed.
 */
package app.result

class LoadingOnSubscribe(
    val viewModel: DetailViewModel
) : (Any?) -> Unit {
    override fun invoke(disposable: Any?) {
        viewModel.contentState.setValue(Result2.Empty)
    }
}
