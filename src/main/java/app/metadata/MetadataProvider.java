package app.metadata;

import au.com.velsarex.domain.metadata.MetadataModel;
import io.reactivex.Single;

/**
 * Gives the app's metadata. Java, so that Kotlin callers can read it both as {@code getMetadata()}
 * and as the property {@code metadata}.
 */
public interface MetadataProvider {
    Single<MetadataModel> getMetadata();
}
