/*
 * Runs one CDN check, then stops the Timer that was current before the check started.
 */
package media.playlist

import java.util.TimerTask

class CdnCheckTask(val detector: CdnSwitchDetector) : TimerTask() {
    override fun run() {
        // Read before checkCdnSwitch runs, because its callbacks may install a new Timer that must
        // keep running.
        val current = detector.timer
        detector.checkCdnSwitch()
        current?.cancel()
        current?.purge()
    }
}
