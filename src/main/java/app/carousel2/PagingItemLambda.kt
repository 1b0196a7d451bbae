/*
 * Restarts the holder's automatic paging before passing each click event on to the wrapped
 * callback.
 */
package app.carousel2

import app.carousel5.ButtonClickEvent

class PagingItemLambda(
    val holder: HeroSectionVH,
    val callback: (ButtonClickEvent) -> Unit,
) : (ButtonClickEvent) -> Unit {
    override fun invoke(clickEvent: ButtonClickEvent) {
        holder.autoPager.startPaging()
        callback(clickEvent)
    }
}
