/*
 * Publishes the id derived from the credentials to titleSubject, then saves the prompt interval
 * converted to milliseconds.
 */
package app.rateus

import app.auth4.TokenServiceCredentials

import media.fromCredentials

import java.util.concurrent.TimeUnit

class PromptTitleHandler(private val viewModel: RateUsViewModel) : (TokenServiceCredentials) -> Unit {
    override operator fun invoke(credential: TokenServiceCredentials) {
        viewModel.titleSubject.setValue(credential.fromCredentials()?.id)

        // dataModel is lateinit, so this throws if it runs before the first metadata emission.
        val promptDuration = with(viewModel) {
            dataModel.rateUsConfig.promptIntervalMinutes
        }

        viewModel.rateUsRepository.savePromptDuration(TimeUnit.MINUTES.toMillis(promptDuration))
    }

}
