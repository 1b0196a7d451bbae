/*
 * Reads metadata, maps it to the preferences URL with MetadataFieldMapper, and then chains a
 * service call on that URL. Loading flat-maps into PreferencesUrlLoader, which appends the profile
 * id and fetches the preferences. Saving flat-maps into PreferencesSaver and yields a Completable.
 * Both chains subscribe on the io scheduler and deliver results on the main scheduler.
 */
package profile

import au.com.velsarex.network.model.ProfilePreferencesApiModel
import app.animation.SchedulerProvider
import app.api.ProfilePreferencesService
import app.config2.ConfigFunction
import app.config2.StringOrResultAdapter
import app.content3.TimerMapper
import app.metadata.MetadataProvider
import app.profile.ProfileRepository
import io.reactivex.Completable as c_2
import io.reactivex.internal.operators.single.SingleFlatMap as g_2
import io.reactivex.internal.operators.single.SingleFlatMapCompletable as h_2
import io.reactivex.internal.operators.single.SingleMap as k_2
import io.reactivex.Single as l_2
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Loads/saves profile preferences from metadata URL.
 */
class ProfilePreferencesRepository(
    val profileService: ProfilePreferencesService,
    val metadataRepository: MetadataProvider,
    val profileRepository: ProfileRepository,
    val schedulers: SchedulerProvider
) {

    /**
     * Emits the fetched preferences, or an error if reading metadata or fetching fails.
     */
    fun loadMetadataUrl(): l_2<ProfilePreferencesApiModel> {
        return g_2<Any, ProfilePreferencesApiModel>(
            k_2(
                metadataRepository.getMetadata(),
                ConfigFunction(MetadataFieldMapper.INSTANCE, 1)
            ),
            StringOrResultAdapter(1, PreferencesUrlLoader(this)) as Function<Any, SingleSource<ProfilePreferencesApiModel>>
        ).subscribeOn(schedulers.io()).observeOn(schedulers.main())
    }

    /**
     * Completes once the save request finishes and emits no value. A failure at any step ends in
     * onError on the main scheduler.
     */
    fun savePreferences(profilePreferences: ProfilePreferencesApiModel): c_2 {
        return h_2(
            k_2(
                metadataRepository.getMetadata(),
                ConfigFunction(MetadataFieldMapper.INSTANCE, 1)
            ),
            TimerMapper(PreferencesSaver(this, profilePreferences), 1)
        ).subscribeOn(schedulers.io()).observeOn(schedulers.main())
    }

}
