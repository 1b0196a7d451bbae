package app.di3

import app.remoteconfig.RemoteConfigSettings

/** Settings block for [RemoteConfigSettings.Builder]; leaves every value unchanged. */
object RemoteConfigSettingsInit : Function1<RemoteConfigSettings.Builder, Unit> {

    /**
     * The empty body leaves the builder with its own default settings.
     */
    override fun invoke(builder: RemoteConfigSettings.Builder) {
    }

}
