package app.content3

internal class ArrayPanelFilter : xp.n_2<Array<Any>, List<ContentPanelModel>> {
    override fun apply(t: Array<Any>): List<ContentPanelModel> {
        // Drops elements that are not ContentPanelModel and keeps the order of the rest.
        return t.filterIsInstance<ContentPanelModel>()
    }
}
