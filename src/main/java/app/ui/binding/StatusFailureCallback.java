/*
 * Turns a task failure into a failed Status on a pending result: onFailure picks a status from the
 * exception and passes it to the pending result's e method.
 */
package app.ui.binding;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import api.StatusException;
import cast.CastLogger;
import pending.PendingStatusResult;
import session.CastSession;
import tasks.FailureListener;

public final class StatusFailureCallback implements FailureListener {
    /**
     * Typed as Object but cast to PendingStatusResult when a failure arrives, so a value of
     * another type throws ClassCastException only at that point.
     */
    public final Object pendingResult;
    public final Object callbackData;

    public StatusFailureCallback(Object pendingResult, Object callbackData) {
        this.pendingResult = pendingResult;
        this.callbackData = callbackData;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Fails the pending result with the exception's status, or a generic one.
        Status status = new Status(8, "unknown error");
        // Only a StatusException supplies its own code and message. Any other exception, such as
        // an IOException, keeps the default status code 8 and the message "unknown error".
        if (exception instanceof StatusException) {
            StatusException statusException = (StatusException) exception;
            status = new Status(statusException.errorCode.code, statusException.getMessage());
        }
        BasePendingResult result = (PendingStatusResult) this.pendingResult;
        // The logger is read but its value is not used.
        CastLogger logger = CastSession.logger;
        result.e(status);
    }
}
