/*
 * Each call creates a new ViewStub and returns its animator.
 */
package app.carousel2

import android.content.Context
import android.view.ViewStub

class ViewStubAnimator(private val context: Context) : () -> Any {
    override fun invoke(): Any = ViewStub(context).animate()
}
