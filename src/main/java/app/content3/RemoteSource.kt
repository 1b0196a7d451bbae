package app.content3

interface RemoteSource {
    /**
     * pageLimit may be null; the repository passes it through unchanged.
     */
    fun fetchPanels(url: String, queryMap: Map<String, String>, pageLimit: Int?): tp.t_2<List<ContentPanelModel>>

    fun fetchPanel(link: String, profileId: String?): tp.t_2<ContentPanelModel>
}
