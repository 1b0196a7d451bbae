/*
 * Creates the playback view model: create() takes the SavedStateHandle from its caller, reads one
 * value from each of the thirteen providers held by a PlaybackComponent, and passes the handle
 * first and then those values to the PlaybackVM constructor. The factory keeps no state beyond the
 * component reference.
 */
package app.playback.rx;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.playback.ads.AdPlaybackController;
import app.animation.SchedulerProvider;
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM;
import app.controllers.Buffer2;
import app.controllers.PlayerInfo;
import app.controllers.Session;
import app.controllers.SessionFactory;
import device.DeviceCapabilities;
import app.drm.DrmTokenProvider;
import app.error.ErrorMapper;
import holder.MetadataHolder;
import app.mivevan.MiveVanPresenter;

import java.time.Clock;

public final class PlaybackViewModelFactory implements PlaybackVMHolder {
    public final PlaybackComponent component;

    public PlaybackViewModelFactory(PlaybackComponent playbackComponent) {
        this.component = playbackComponent;
    }

    /**
     * Each call reads every provider once; whether values are shared across calls depends on the
     * providers, except the PlayerStateHolder, which is new each time.
     */
    @Override
    public ViewModel create(SavedStateHandle savedStateHandle) {
        PlaybackComponent playbackComponent = this.component;
        SchedulerProvider schedulerProvider = playbackComponent.accountRepository.get();
        Session session = playbackComponent.adTracker.get();
        DrmTokenProvider drmTokenProvider = playbackComponent.contentCache.get();
        PlayerInfo playerInfo = playbackComponent.drmManager.get();
        Buffer2 buffer = playbackComponent.profileRepository.get();
        SessionFactory sessionFactory = playbackComponent.playbackConfig.get();
        DeviceCapabilities deviceCapabilities = playbackComponent.deviceProvider.get();
        ErrorMapper errorMapper = playbackComponent.settingsRepository.get();
        MetadataHolder metadataHolder = playbackComponent.watchHistory.get();
        // analyticsTracker is a ComponentFactory, so this builds a fresh PlayerStateHolder from
        // its own scheduler, capabilities, metadata, connector and channel providers.
        PlayerStateHolder playerStateHolder = playbackComponent.analyticsTracker.get();
        MiveVanPresenter miveVanPresenter = playbackComponent.repository.get();
        AdPlaybackController adPlaybackController = playbackComponent.tokenRepository.get();
        Clock clock = playbackComponent.clock.get();

        // Argument order must match the PlaybackVM constructor's parameters; the locals above are
        // read in that same order.
        return new PlaybackVM(
                savedStateHandle,
                schedulerProvider,
                session,
                drmTokenProvider,
                playerInfo,
                buffer,
                sessionFactory,
                deviceCapabilities,
                errorMapper,
                metadataHolder,
                playerStateHolder,
                miveVanPresenter,
                adPlaybackController,
                clock
        );
    }
}
