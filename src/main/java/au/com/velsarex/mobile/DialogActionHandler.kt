/*
 * Reacts to a button press in a multi-stage rating prompt. It logs an analytics action. Then,
 * based on the current stage and the chosen sentiment, it stores a delay before the prompt may
 * return, sets a store-link flag, or fetches credentials off the main thread. Last, it sets the
 * activity's current prompt stage. Only a PRIMARY stage answered POSITIVE or NEGATIVE moves to the
 * matching secondary stage; every other combination yields null. All the state it touches lives on
 * the activity's rateUsViewModel.
 */
package au.com.velsarex.mobile

import analytics.AnalyticsEvent
import app.channeldetail.rx.MultiSwitchConsumer
import app.channeldetail.rx.SwitchingConsumer
import app.ratings.FlowStage
import app.ratings.Sentiment
import app.rateus.AuthErrorLogger
import app.rateus.PromptTitleHandler
import io.reactivex.internal.observers.ConsumerSingleObserver as k_2
import java.util.concurrent.TimeUnit

class DialogActionHandler(private val activity: MainActivity) : Function3<FlowStage, Sentiment, String?, Unit> {
    override fun invoke(dialogType: FlowStage, dialogAction: Sentiment, eventTag: String?) {
        // A null tag is logged as an empty string rather than skipped, so every press produces one
        // event.
        activity.rateUsViewModel.analyticsManager.trackAction(AnalyticsEvent.RateUsEvent(eventTag ?: ""))

        val nextStep = when {
            dialogType == FlowStage.PRIMARY -> {
                when (dialogAction) {
                    Sentiment.NEUTRAL -> {
                        // Neutral on the first stage postpones the prompt by the configured
                        // default interval, converted from minutes to milliseconds; for example,
                        // 60 minutes is stored as 3,600,000 ms.
                        activity.rateUsViewModel.rateUsRepository.savePromptDuration(TimeUnit.MINUTES.toMillis(activity.rateUsViewModel.dataModel.rateUsConfig.defaultIntervalMinutes))
                        null
                    }
                    else -> null
                }
            }

            dialogType == FlowStage.SECONDARY_POSITIVE -> {
                when (dialogAction) {
                    Sentiment.POSITIVE -> {
                        // A positive answer after a positive first answer sets the store-link
                        // value to true and schedules the next prompt with the positive interval
                        // instead of the default one.
                        activity.rateUsViewModel.playStoreLink.setValue(true)
                        activity.rateUsViewModel.rateUsRepository.savePromptDuration(TimeUnit.MINUTES.toMillis(activity.rateUsViewModel.dataModel.rateUsConfig.positiveIntervalMinutes))
                    }

                    Sentiment.NEGATIVE -> {
                        activity.rateUsViewModel.rateUsRepository.savePromptDuration(TimeUnit.MINUTES.toMillis(activity.rateUsViewModel.dataModel.rateUsConfig.defaultIntervalMinutes))
                    }

                    else -> {}
                }
                null
            }

            dialogType == FlowStage.SECONDARY_NEGATIVE -> {
                when (dialogAction) {
                    Sentiment.POSITIVE -> {
                        // Credentials are fetched on the io scheduler and delivered on the main
                        // scheduler. Success goes to PromptTitleHandler and errors go to
                        // AuthErrorLogger, each wrapped in a consumer built with the argument 1.
                        val single = activity.rateUsViewModel.authProvider.getCredentials()
                            .subscribeOn(activity.rateUsViewModel.schedulers.io())
                            .observeOn(activity.rateUsViewModel.schedulers.main())
                        val observer = k_2(
                            SwitchingConsumer(1, PromptTitleHandler(activity.rateUsViewModel)),
                            MultiSwitchConsumer(1, AuthErrorLogger)
                        )
                        single.subscribe(observer)
                        // Registering the observer in disposables lets it be disposed together
                        // with the view model's other subscriptions.
                        activity.rateUsViewModel.disposables.add(observer)
                    }

                    Sentiment.NEGATIVE -> {
                        activity.rateUsViewModel.rateUsRepository.savePromptDuration(TimeUnit.MINUTES.toMillis(activity.rateUsViewModel.dataModel.rateUsConfig.defaultIntervalMinutes))
                    }

                    else -> {}
                }
                null
            }

            else -> null
        }

        // Matching on the pair lets the two first-stage transitions override nextStep. For
        // example, PRIMARY with POSITIVE gives SECONDARY_POSITIVE, while PRIMARY with NEUTRAL
        // falls through to nextStep, which is null.
        activity.currentRateUs = when (dialogType to dialogAction) {
            FlowStage.PRIMARY to Sentiment.POSITIVE -> FlowStage.SECONDARY_POSITIVE
            FlowStage.PRIMARY to Sentiment.NEGATIVE -> FlowStage.SECONDARY_NEGATIVE
            else -> nextStep
        }
    }
}
