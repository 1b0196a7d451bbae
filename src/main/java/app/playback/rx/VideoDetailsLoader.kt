package app.playback.rx

import io.reactivex.Single

/**
 * Loads the details of a video (its up-next model) as a Single; ObservableLoader turns it into an
 * Observable.
 */
typealias VideoDetailsLoader = () -> Single<out Any?>
