package app.cast3

import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Listens to cast sessions and to the remote media client's status of the current one; every
 * callback does nothing unless a subclass overrides it.
 */
abstract class CastSessionListener : RemoteMediaClient.Callback(), SessionManagerListener<Session> {
    override fun onSessionStarting(session: Session) {}

    override fun onSessionStarted(session: Session, sessionId: String) {}

    override fun onSessionStartFailed(session: Session, error: Int) {}

    override fun onSessionEnding(session: Session) {}

    override fun onSessionEnded(session: Session, error: Int) {}

    override fun onSessionResuming(session: Session, sessionId: String) {}

    override fun onSessionResumed(session: Session, wasSuspended: Boolean) {}

    override fun onSessionResumeFailed(session: Session, error: Int) {}

    override fun onSessionSuspended(session: Session, reason: Int) {}
}
