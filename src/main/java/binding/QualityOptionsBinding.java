package binding;

import android.view.View;

import au.com.velsarex.player.mobile.tray.qualityoptions.audio.AudioOptionsView;
import au.com.velsarex.player.mobile.tray.qualityoptions.video.VideoOptionsView;

public final class QualityOptionsBinding {
    public final AudioOptionsView audioOptions;
    public final View rootView;
    public final VideoOptionsView videoOptions;

    /**
     * Argument order is root, audio, video; the audio and video views have distinct types, so
     * swapping them does not compile.
     */
    public QualityOptionsBinding(View rootView, AudioOptionsView audioOptions, VideoOptionsView videoOptions) {
        this.rootView = rootView;
        this.audioOptions = audioOptions;
        this.videoOptions = videoOptions;
    }
}
