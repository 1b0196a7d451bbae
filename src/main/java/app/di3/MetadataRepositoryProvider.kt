/*
 * Assembles a MetadataRepository whose metadata URL follows the environment stored in preferences.
 * On each get() call it first resolves its five dependencies. It then reads the resources base URL
 * from a string resource and picks the stored environment, or production. It derives the metadata
 * URL and passes that URL, plus a MetadataModelBuilder built from the same values, to the
 * repository.
 */
package app.di3

import android.content.Context
import app.animation.SchedulerProvider
import app.api.MetadataService
import app.environment.Environment
import app.environment.StorageHolder
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import com.squareup.moshi.Moshi
import app.metadata2.MetadataRepository
import app.modules.MetadataModule
import javax.inject.Provider as ProviderRef
import au.com.velsarex.flash.R

class MetadataRepositoryProvider(
    val appModule: MetadataModule,
    metadataServiceProvider: DependencyProvider<MetadataService>,
    networkSettingsProvider: DependencyProvider<StorageHolder>,
    schedulersProvider: DependencyProvider<SchedulerProvider>,
    contextProvider: DependencyProvider<Context>,
    moshiProvider: DependencyProvider<Moshi>,
) : Provider<MetadataRepository> {

    /**
     * Stored as javax.inject Providers and resolved on every get() call, so each call constructs a
     * new repository.
     */
    val metadataServiceProvider: ProviderRef<MetadataService> = metadataServiceProvider
    val networkSettingsProvider: ProviderRef<StorageHolder> = networkSettingsProvider
    val schedulersProvider: ProviderRef<SchedulerProvider> = schedulersProvider
    val contextProvider: ProviderRef<Context> = contextProvider
    val moshiProvider: ProviderRef<Moshi> = moshiProvider

    override fun get(): MetadataRepository {
        val metadataService = metadataServiceProvider.get()
        val networkSettings = networkSettingsProvider.get()
        val schedulers = schedulersProvider.get()
        val context = contextProvider.get()
        val moshi = moshiProvider.get()

        val resourcesBaseUrl = context.getString(R.string.resources_base_url)
        // A stored environment overrides production.
        val storedEnvironment = networkSettings.preferences
            .getString("current_metadata_environment", null)
            ?.let { Environment.fromName(it) }
        // urlSegment() supplies the path segment used in every resource URL below, so the
        // repository and the builder share one environment.
        val environmentName = (storedEnvironment ?: Environment.PRODUCTION).urlSegment()
        // With resources base R and segment E, this becomes
        // R/E/flash/ios-android-assets/v1/android/metadata.json.
        val metadataUrl = "$resourcesBaseUrl/$environmentName/flash/ios-android-assets/v1/android/metadata.json"
        // The builder gets the same segment and metadata URL, so the mapped model points at the
        // environment the repository loads from.
        val mapper = MetadataModelBuilder(environmentName, resourcesBaseUrl, metadataUrl)
        return MetadataRepository(context, environmentName, moshi, metadataUrl, metadataService, mapper, schedulers)
    }
}
