/*
 * Holds the audio options view, the video options view and a divider view. The constructor takes
 * the divider first, then audio, then video, and stores them without any lookup or null check.
 */
package binding;

import android.view.View;

import au.com.velsarex.player.mobile.tray.qualityoptions.audio.AudioOptionsView;
import au.com.velsarex.player.mobile.tray.qualityoptions.video.VideoOptionsView;

public final class QualityOptionsBinding {
    public final AudioOptionsView trayContentAudioOptionView;
    public final View optionsDivider;
    public final VideoOptionsView trayContentVideoOptionView;

    public QualityOptionsBinding(View optionsDivider, AudioOptionsView trayContentAudioOptionView, VideoOptionsView trayContentVideoOptionView) {
        this.optionsDivider = optionsDivider;
        this.trayContentAudioOptionView = trayContentAudioOptionView;
        this.trayContentVideoOptionView = trayContentVideoOptionView;
    }
}
