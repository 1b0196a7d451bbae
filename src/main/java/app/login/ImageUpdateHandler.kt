/*
 * Loads the given URL into the login screen's image switcher, passing no drawable.
 */
package app.login

class ImageUpdateHandler(private val fragment: LoginFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        fragment.binding.loginImageSwitcher.loadImage(imageDrawable = null, imageUrl = url)
    }
}
