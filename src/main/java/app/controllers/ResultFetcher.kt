package app.controllers

import app.browse.model.RelatedChannelItem
import app.browse.model.RelatedContent
import app.browse.model.TrackItem
import app.browse.model.VideoId
import tp.Observable

/** Interface for fetching results. */
internal interface ResultFetcher : ErrorHandler {

  /** Fetches the results for the given video ID. */
  fun fetchResults(videoId: VideoId): Observable<List<TrackItem>>

  /** Fetches the items for the given related channel item. */
  fun fetchItems(relatedChannelItem: RelatedChannelItem): Observable<List<RelatedContent>>
}
