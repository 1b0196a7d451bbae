/*
 * Keeps only the ContentPanelModel elements of a zipped result array, dropping anything else.
 */
package app.content3

import io.reactivex.functions.Function

internal class ArrayPanelFilter : Function<Array<Any>, List<ContentPanelModel>> {
    override fun apply(t: Array<Any>): List<ContentPanelModel> {
        return t.filterIsInstance<ContentPanelModel>()
    }
}
