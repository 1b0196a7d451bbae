/*
 * Constants for the lifecycle extension: its name, data store name, log tag, and limits in
 * seconds.
 */
package lifecycle;

import java.util.concurrent.TimeUnit;

public final class LifecycleConstants {
    public static final String FRIENDLY_NAME = "Lifecycle";
    public static final int DEFAULT_LIFECYCLE_TIMEOUT = 300;
    public static final long MAX_SESSION_LENGTH_SECONDS = TimeUnit.DAYS.toSeconds(7);
    /**
     * 30 years of 365 days: 10950 days, or 946080000 seconds.
     */
    public static final long WRONG_EPOCH_MAX_LENGTH_SECONDS = TimeUnit.DAYS.toSeconds(365 * 30);

    public static final String DATA_STORE_NAME = "AdobeMobile_Lifecycle";
    public static final String LOG_TAG = "Lifecycle";

    private LifecycleConstants() {
    }
}
