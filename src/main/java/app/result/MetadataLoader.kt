/*
 * Given loaded metadata, builds the content stream for reload: subscribing sets the Empty state,
 * and each emitted panel list is mapped and published by ContentMapper.
 */
package app.result

import app.content3.ContentPanelModel
import app.quality.DisplayType
import au.com.velsarex.domain.metadata.MetadataModel
import io.reactivex.Observable

class MetadataLoader(
    val contentObservable: Observable<List<ContentPanelModel>>,
    val viewModel: DetailViewModel,
    val qualityOptionsType: DisplayType
) : (Any?) -> Observable<Any?> {
    override fun invoke(value: Any?): Observable<Any?> {
        // A value that is not a MetadataModel throws ClassCastException.
        val metadata = value as MetadataModel
        return contentObservable
            .doOnSubscribe(ActionConsumer(LoadingOnSubscribe(viewModel)))
            .map(ContentMapper(viewModel, qualityOptionsType, metadata))
    }
}
