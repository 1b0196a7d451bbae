/*
 * Holds the last panel list as an ordered id list plus an id-to-panel map, so one panel can be
 * replaced by id while get rebuilds the list in its original order.
 */
package app.content3

import java.util.concurrent.ConcurrentHashMap

internal class PanelCache : Store<List<ContentPanelModel>> {
    var keys: ArrayList<String>? = null
    var byId: ConcurrentHashMap<String, ContentPanelModel>? = null

    override fun put(value: List<ContentPanelModel>) {
        byId = ConcurrentHashMap<String, ContentPanelModel>(value.size).apply {
            value.forEach {
                put(it.id, it)
            }
        }
        keys = value.map { it.id } as ArrayList<String>
    }

    override fun get(): List<ContentPanelModel>? {
        return keys?.mapNotNull { byId?.get(it) }
    }

    override fun clear() {
        keys = null
        byId = null
    }
}
