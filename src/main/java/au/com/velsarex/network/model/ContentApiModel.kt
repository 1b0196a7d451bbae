package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass
import org.json.JSONObject

/**
 * 内容模型数据
 */
@JsonClass(generateAdapter = true)
data class ContentApiModel(
    val meta: Metadata?,
    val panels: List<ContentPanelApiModel>?
) {

    /**
     * 元数据模型
     */
    @JsonClass(generateAdapter = true)
    data class Metadata(
        val socialImage: String?,
        val socialDescription: String?,
        val socialTitle: String?,
        val pageDescription: String?,
        val pageTitle: String?,
        val canonicalUrl: String?,
        val info: JSONObject?
    )

    /**
     * The page's analytics screen info (data.screen.*), read by ContentApiModel_InfoJsonAdapter.
     */
    @JsonClass(generateAdapter = true)
    data class Info(
        val section: String?,
        val name: String?,
        val type: String?
    )

}
