/*
 * Produces the analytics configuration as text. The metadata stream is mapped to its analytics
 * URL, and the config service then fetches that URL. The response is mapped to a String through
 * ResponseBodyStringMapper. No cache is consulted here, unlike the ConfigRepository subclasses.
 */
package app.config2

import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import app.api.ConfigService
import app.channeldetail.rx.MappingConsumer
import app.metadata.MetadataProvider
import app.config2.StringOrResultAdapter as MapFunctionAdapter

class AnalyticsConfigRepository(
    val metadataRepository: MetadataProvider,
    val resourcesService: ConfigService
) : AnalyticsConfigSource {

    /**
     * The fetch starts only after metadata yields a URL, and an error from either step ends the
     * Single with that error.
     */
    override fun getAnalyticsUrl(): SingleFlatMap<String, String> =
        SingleFlatMap(
            SingleMap(metadataRepository.metadata, MappingConsumer(MetadataVersionSelector())),
            FunctionAdapter2 { analyticsUrl: String ->
                SingleMap(
                    resourcesService.fetchRawConfig(analyticsUrl),
                    MapFunctionAdapter(0, ResponseBodyStringMapper())
                )
            } as Function<String, SingleSource<String>>
        )
}
