/*
 * Keeps a playback session and a set of collaborators used to build a player. The
 * PlaybackController passed in is kept only under its Session type, and each builder creates its
 * own RxSchedulers instance. Each lateinit field must be assigned before it is read, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package app.playback4

import app.animation.RxSchedulers
import app.controllers.Buffer2
import app.controllers.Callback2
import app.controllers.Channel
import app.controllers.Connector
import app.controllers.ErrorHandling
import app.controllers.Identity2
import app.controllers.PlayerInfo
import app.controllers.Pipeline
import app.controllers.ResultFetcher
import app.controllers.Session
import app.controllers.SessionFactory
import app.controllers.Target
import app.controllers.TaskQueue
import app.drm.DrmTokenProvider
import app.playback3.PlaybackController
import app.rx.CastSessionController

class PlayerBuilder(playbackRepository: PlaybackController) {

    /**
     * Typed as Session, so callers reach only Session members, not the rest of PlaybackController.
     */
    val playbackRepository: Session = playbackRepository
    /**
     * A new instance per builder, so builders share no scheduler state.
     */
    private var subscriptions = RxSchedulers()
    private lateinit var metadataRepositoryBuilder: DrmTokenProvider
    private lateinit var profileRepositoryBuilder: Connector
    private lateinit var qualityOptionsBuilder: Channel
    private lateinit var contentServiceBuilder: Pipeline
    private lateinit var contentUpNextBuilder: Buffer2
    private lateinit var schedulersBuilder: Target
    private lateinit var remoteConfigBuilder: ErrorHandling
    private lateinit var playerCallbackBuilder: ResultFetcher
    private lateinit var trackerBuilder: Identity2
    private lateinit var subtitleBuilder: SessionFactory
    private lateinit var qualityPickerBuilder: TaskQueue
    private lateinit var adsBuilder: PlayerInfo
    private lateinit var liveEventBuilder: CastSessionController
    private lateinit var analyticsBuilder: Callback2

}
