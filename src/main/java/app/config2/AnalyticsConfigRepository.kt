package app.config2

import app.api.ConfigService
import app.channeldetail.rx.MappingConsumer
import app.metadata.MetadataProvider

/**
 * Has no cache, unlike the other config repositories; every call goes through metadata and the
 * network.
 */
class AnalyticsConfigRepository(
    val metadataRepository: MetadataProvider,
    val resourcesService: ConfigService
) : AnalyticsConfigSource {

    /**
     * First selects the analytics URL from metadata, then fetches that raw config and reads its
     * body as text.
     */
    override fun getAnalyticsUrl(): hq.g_2<String, String> =
        hq.g_2(
            hq.k_2(metadataRepository.metadata, MappingConsumer(MetadataVersionSelector())),
            FunctionAdapter2 { analyticsUrl: String ->
                hq.k_2(
                    resourcesService.fetchRawConfig(analyticsUrl),
                    MapFunctionAdapter(0, ResponseBodyStringMapper())
                )
            }
        )
}
