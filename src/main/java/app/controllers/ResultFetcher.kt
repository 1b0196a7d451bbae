package app.controllers

import app.browse.model.RelatedChannelItem
import app.browse.model.CurrentVideo
import app.browse.model.TitledIdentifiable
import app.browse.model.VideoId
import io.reactivex.Observable

/** Interface for fetching results. */
interface ResultFetcher : ErrorHandler {

  /** Fetches the results for the given video ID. */
  fun fetchResults(videoId: VideoId): Observable<List<TitledIdentifiable>>

  /** Fetches the items for the given related channel item. */
  fun fetchItems(relatedChannelItem: RelatedChannelItem): Observable<List<CurrentVideo>>
}
