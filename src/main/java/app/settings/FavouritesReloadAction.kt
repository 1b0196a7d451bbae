/*
 * Retries the favourites load when the error layout's button is pressed.
 */
package app.settings

class FavouritesReloadAction(
    private val myContext: FavouritesFragment
) : Function0<Unit> {
    override fun invoke() {
        myContext.viewModel.loadFavourites()
    }
}
