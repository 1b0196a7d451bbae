/*
 * Inflates the tray's portrait or landscape layout, as the subclass's isPortrait picks, and keeps
 * the matching generated binding plus direct references to the child views. onCreateView fills
 * every view field, so none may be read before it runs, and onDestroyView clears both bindings.
 * The video and audio option views are reached through qualityView's binding.
 */
package player.tray

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R
import au.com.velsarex.player.common.multi.SplitviewButton
import au.com.velsarex.player.mobile.tray.ChannelsView
import au.com.velsarex.player.mobile.tray.closedcaptions.ClosedCaptionsView
import au.com.velsarex.player.mobile.tray.diagnostics.DiagnosticView
import au.com.velsarex.player.mobile.tray.qualityoptions.QualityOptionsView
import au.com.velsarex.player.mobile.tray.qualityoptions.audio.AudioOptionsView
import au.com.velsarex.player.mobile.tray.qualityoptions.video.VideoOptionsView
import binding.TrayLandscapeBinding
import binding.TrayPortraitBinding
import timber.log.Timber

/**
 * Holds the tray's views: the portrait layout, or the landscape one that top and bottom trays
 * share. Only the binding of the inflated layout may be read.
 */
abstract class BaseTrayFragment : Fragment() {

    /**
     * Read twice in onCreateView, once for the layout and once for the binding, so both reads have
     * to agree.
     */
    abstract val isPortrait: Boolean

    private var _portraitBinding: TrayPortraitBinding? = null
    private var _landscapeBinding: TrayLandscapeBinding? = null

    /**
     * Throws NullPointerException before onCreateView, after onDestroyView, or for the orientation
     * that was not inflated.
     */
    val portraitBinding: TrayPortraitBinding get() = _portraitBinding!!
    val landscapeBinding: TrayLandscapeBinding get() = _landscapeBinding!!

    /**
     * Reading any of these before onCreateView throws UninitializedPropertyAccessException;
     * onDestroyView does not clear them.
     */
    lateinit var trayLayout: ConstraintLayout
    lateinit var menuView: RecyclerView
    lateinit var relatedView: RecyclerView
    lateinit var channelsView: ChannelsView
    lateinit var diagnosticsView: DiagnosticView
    lateinit var qualityView: QualityOptionsView
    lateinit var closedCaptionsView: ClosedCaptionsView
    lateinit var messageView: TextView
    /**
     * Looked up with findViewById, so null when the inflated layout lacks the view.
     */
    var messageTextView: TextView? = null
    var titleView: TextView? = null
    var multiButton: SplitviewButton? = null

    /**
     * Works only once qualityView has been set.
     */
    val videoOptionsView: VideoOptionsView get() = qualityView.binding.trayContentVideoOptionView
    val audioOptionsView: AudioOptionsView get() = qualityView.binding.trayContentAudioOptionView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = if (isPortrait) R.layout.fragment_tray_portrait else R.layout.fragment_tray_landscape
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(layout, container, false)
        if (isPortrait) {
            _portraitBinding = TrayPortraitBinding.bind(view)
        } else {
            _landscapeBinding = TrayLandscapeBinding.bind(view)
        }
        // requireViewById throws IllegalArgumentException when the id is missing, so both layouts
        // must contain these views.
        trayLayout = view.requireViewById<ConstraintLayout>(R.id.tray_layout)
        menuView = view.requireViewById<RecyclerView>(R.id.menu_view)
        relatedView = view.requireViewById<RecyclerView>(R.id.related_view)
        channelsView = view.requireViewById<ChannelsView>(R.id.channels_view)
        diagnosticsView = view.requireViewById<DiagnosticView>(R.id.diagnostics_view)
        qualityView = view.requireViewById<QualityOptionsView>(R.id.quality_view)
        closedCaptionsView = view.requireViewById<ClosedCaptionsView>(R.id.closed_captions_view)
        messageView = view.requireViewById<TextView>(R.id.message_view)
        messageTextView = view.findViewById<TextView>(R.id.message_text_view)
        titleView = view.findViewById<TextView>(R.id.title_view)
        multiButton = view.findViewById<SplitviewButton>(R.id.enter_multi_button)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the bindings are released; the view fields keep their views until the next
        // onCreateView.
        _portraitBinding = null
        _landscapeBinding = null
    }

    /**
     * Reports a tray error message; the tray itself shows it in messageView.
     */
    fun handle(context: Context?, message: () -> String?) {
        // The message lambda runs only when a context is given; with null nothing is evaluated or
        // logged.
        if (context != null) {
            Timber.w(message())
        }
    }
}
