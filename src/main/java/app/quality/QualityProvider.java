package app.quality;

import io.reactivex.Single;

/**
 * Gives the display quality. Java, so that Kotlin callers can read it both as {@code getQuality()}
 * and as the property {@code quality}.
 */
public interface QualityProvider {
    Single<DisplayType> getQuality();
}
