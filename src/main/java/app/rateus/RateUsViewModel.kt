/*
 * Decides whether to show the rate-us prompt. It zips metadata with the stored watch session stats
 * and requires the feature flag, enough elapsed time, enough watch time, a low stall ratio, only
 * paid subscriptions and no exceptions. Each result goes to reviewPrompt, and a positive result
 * also stores the current time and clears the stored sessions. The work subscribes on io, delivers
 * on main, and is disposed in onCleared.
 */
package app.rateus

import androidx.core.content.edit

import androidx.lifecycle.ViewModel

import app.analytics2.AnalyticsManager

import app.animation.SchedulerProvider

import app.auth2.AuthSessionManager

import app.eldalor.LiveEvent

import app.metadata.MetadataProvider

import app.subscription.CustomerSubscription
import app.subscription.PromptPreferences

import au.com.velsarex.domain.metadata.MetadataModel

import io.reactivex.disposables.CompositeDisposable

import java.time.Instant

import java.util.concurrent.TimeUnit

import io.reactivex.BackpressureStrategy

import io.reactivex.Observable

import io.reactivex.rxkotlin.subscribeBy

class RateUsViewModel(
    val rateUsRepository: PromptPreferences,
    private val metadataRepository: MetadataProvider,
    val authProvider: AuthSessionManager,
    val analyticsManager: AnalyticsManager,
    val schedulers: SchedulerProvider
) : ViewModel() {

  private val showPromptSubject = LiveEvent<Boolean>()
  val reviewPrompt: LiveEvent<Boolean> = showPromptSubject

  lateinit var dataModel: MetadataModel
  val disposables = CompositeDisposable()

  val titleSubject = LiveEvent<String>()
  /**
   * This is the same LiveEvent as titleSubject, so ids that PromptTitleHandler publishes reach
   * observers of helpCentreLink.
   */
  val helpCentreLink: LiveEvent<String> = titleSubject

  private val retrySubject = LiveEvent<Boolean>()
  val playStoreLink: LiveEvent<Boolean> = retrySubject

  init {
    val getMetaData = metadataRepository.metadata.toObservable()
    val getSessions = rateUsRepository.promptSubject.toFlowable(BackpressureStrategy.LATEST)
        .toObservable()

    val metaObservable: Observable<MetadataModel> = getMetaData
    // zip emits only when both sources have a new item, pairing the nth item of each source.
    val metaSessionsObservable = Observable.zip(
        metaObservable, getSessions, MetadataSessionsCombiner
    ).subscribeOn(schedulers.io())
        .observeOn(schedulers.main())

    disposables.add(metaSessionsObservable.subscribeBy(onNext = { (metadataModel, watchSessionStats) ->
      this.dataModel = metadataModel
      val isEnabled = metadataModel.features.rateUsEnabled ?: false
      val nextPromptDuration =
        rateUsRepository.preferences.getLong("promptNextPresentingDuration", 0L)
      val lastPromptPresentedTime =
        rateUsRepository.preferences.getLong("promptLastPresentedDate", 0L)
      val canPresentPrompt =
        nextPromptDuration < Instant.now().toEpochMilli() - lastPromptPresentedTime

      val shouldShowPrompt =
        if (isEnabled && watchSessionStats.isNotEmpty() && canPresentPrompt) {
          val totalWatchTime = watchSessionStats.sumOf { it.durationInMs }
          // For example, 30,000 ms of buffering over 600,000 ms watched gives 0.05. A total watch
          // time of zero yields NaN or infinity, which fails the <= check.
          val userStallRatio = watchSessionStats.sumOf {
            it.bufferingTimeInMs
          }.toFloat() / totalWatchTime.toFloat()
          isEnabled && totalWatchTime >= TimeUnit.MINUTES.toMillis(metadataModel.rateUsConfig.minWatchTimeMinutes) && userStallRatio <= metadataModel.rateUsConfig.maxStallRatio && watchSessionStats.map { it.customerSubscription }.all { it == CustomerSubscription.PAID } && watchSessionStats.map { it.experiencedException }.none { it }
        } else {
          false
        }


      if (shouldShowPrompt) {
        showPromptSubject.setValue(true)

        val updatedTime = Instant.now().toEpochMilli()
        // commit = true writes synchronously, so the timestamp is stored before the sessions are
        // cleared.
        rateUsRepository.preferences.edit(commit = true) {
          putLong("promptLastPresentedDate", updatedTime)
        }

        with(rateUsRepository) {
          sessions.clear()
          // Because the emptied list is emitted, the next zipped check sees no sessions and
          // reports false.
          promptSubject.onNext(sessions.toList())
        }
      } else {
        showPromptSubject.setValue(false)
      }
    }))
  }

  override fun onCleared() {
    disposables.dispose()
  }

}
