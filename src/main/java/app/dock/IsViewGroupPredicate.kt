/*
 * True for any ViewGroup or subclass of it; null gives false.
 */
package app.dock

import android.view.ViewGroup

object IsViewGroupPredicate : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is ViewGroup
}
