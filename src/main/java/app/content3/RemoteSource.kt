/*
 * Network access for content: the panel list at a URL, and a single panel by link.
 */
package app.content3

import io.reactivex.Single

interface RemoteSource {
    fun fetchPanels(url: String, queryMap: Map<String, String>, pageLimit: Int?): Single<List<ContentPanelModel>>

    fun fetchPanel(link: String, profileId: String?): Single<ContentPanelModel>
}
