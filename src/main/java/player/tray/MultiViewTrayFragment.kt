/*
 * Renders a video player's tray: it observes the player view model's UI state and fills the menu,
 * channel, quality, audio, caption, related-video and multi-view selector views inherited from
 * BaseTrayFragment. The fragment arguments pick one of three formations: a bottom tray, a portrait
 * tray that combines options and related content, and a landscape top tray. Each state goes
 * through render, which picks the formation's menu state, submits menu lists, chooses the visible
 * panel, then renders options and/or related videos. onViewCreated installs the adapters that
 * render later casts, and the static updateMultiButton refreshes the multi-view button and
 * selector from outside. Between onStart and onStop a one-second ticker drives diagnostics
 * updates.
 */
package player.tray

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.videoquality.QualityAdapter
import au.com.velsarex.flash.R
import androidx.core.content.ContextCompat
import com.bumptech.glide.manager.SupportRequestManagerFragment
import image.loader.applyFontWeight
import app.playback3.updateConstraints
import app.animation.SchedulerProvider
import app.device2.isLandscape
import app.device2.isTablet
import app.browse.model.CurrentVideo
import app.browse.model.RelatedCategoryModel
import app.browse.model.RelatedChannelModel
import app.browse.model.ScreenLayout
import app.browse.model.TitledIdentifiable
import app.browse.model.VideoId
import app.layoutselector.ConstraintSetFactory
import app.layoutselector.MultiViewState
import app.layoutselector.isStandardViewState
import app.layoutselector.getIndexOfVideo
import app.player.control2.MobilePlayerFragment
import app.player.control2.PlayerViewModel
import app.player.control2.PlayerViewModelContract
import app.playback.listener.ConfigProvider
import app.playback.state.ContentResult
import app.playback.state.PlayerUiState
import app.playback.state.TrayUiState
import app.playback.state.playerInfo
import app.browse3.ChannelsMenuUIModel
import app.browse3.CombinedMenuUIModel
import app.browse3.MenuSection
import app.browse3.MenuViewHolderFactory
import app.browse3.PlayerOptionsMenuUiModel
import app.browse3.ProgressPlacement
import app.browse3.RelatedMenuUiModel
import app.browse3.CategoryAdapter
import app.browse3.VideoCategoryUiModel
import app.browse3.VideoContentUiModel
import app.browse3.VideoTileViewHolderFactory
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.text.format.applyStyledSpans
import app.alvevio.ClickListener
import app.alvevio.MultiSelectorAdapter
import au.com.velsarex.player.mobile.tray.qualityoptions.audio.AudioOptionsAdapter
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Fragment to wrap our tray content view.
 */
class MultiViewTrayFragment : BaseTrayFragment() {

    /**
     * Argument keys and helpers are exposed as Java fields and static methods, so Java callers can
     * use them without going through Companion.
     */
    companion object {
        @JvmField
        val TAG = MultiViewTrayFragment::class.java.simpleName

        @JvmField
        val PORTRAIT_KEY = "${TAG}_portrait"

        @JvmField
        val BOTTOM_KEY = "${TAG}_bottom"

        /**
         * A bottom tray stores BOTTOM_KEY under "KEY_TAG" and never stores the portrait flag. For
         * example, newInstance(true, true) gives isBottomTray true and isPortrait false.
         */
        fun newInstance(isPortrait: Boolean = false, isBottomTray: Boolean = false): MultiViewTrayFragment {
            val bundle = Bundle()
            if (isBottomTray) {
                bundle.putString("KEY_TAG", BOTTOM_KEY)
            } else {
                bundle.putBoolean("arg_is_portrait_view", isPortrait)
            }
            val fragment = MultiViewTrayFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Walks parent MobilePlayerFragment, then playbackFragment, playerController and player.
         * The result is null if the parent is another fragment type or any link is null.
         */
        @JvmStatic
        fun getParentTrayData(fragment: MultiViewTrayFragment) =
            (fragment.parentFragment as? MobilePlayerFragment)?.playbackFragment
                ?.playerController?.player

        /**
         * Any layout other than ScreenLayout.STANDARD counts as multi view. This drives the button
         * text and icon, the portrait group swap and the selector list.
         */
        @JvmStatic
        fun updateMultiButton(fragment: MultiViewTrayFragment, state: MultiViewState, playerState: PlayerUiState) {
            val inMultiView = state.selectedMultiLayout != ScreenLayout.STANDARD

            fragment.multiButton?.let { button ->
                val isTablet = button.context.isTablet()
                val isLandscape = button.context.isLandscape()
                val showIcon = isTablet || isLandscape

                // Tablet portrait lays the button out horizontally and gives the icon a right
                // padding of spacing_m, while its bottom padding is set to 0.
                if (isTablet && !isLandscape) {
                    button.binding.root.orientation = LinearLayout.HORIZONTAL
                    val icon = button.binding.enterMultiButtonIcon
                    val paddingRight = button.resources.getDimension(R.dimen.spacing_m).toInt()
                    icon.setPadding(icon.paddingLeft, icon.paddingTop, paddingRight, 0)
                }

                // In multi view the button offers to exit with a cross icon. Otherwise it offers
                // to enter with the multi-view icon.
                val textRes = if (inMultiView) R.string.multi_exit_button else R.string.multi_enter_button
                val iconRes = if (inMultiView) R.drawable.player_ic_cross else R.drawable.ic_select_mltv
                val drawable = ContextCompat.getDrawable(button.context, iconRes)

                button.binding.enterMultiButtonText.text = button.context.getString(textRes)
                button.binding.enterMultiButtonText.applyFontWeight(350)
                button.binding.enterMultiButtonIcon.setImageDrawable(if (showIcon) drawable else null)
                button.binding.enterMultiButtonIcon.isVisible = showIcon
            }

            // The multi-view and standard groups exist only in the portrait binding. In landscape
            // both expressions yield null, so nothing changes.
            if (inMultiView) {
                (if (fragment.isPortrait) fragment.portraitBinding.multiViewGroup else null)?.visibility = View.VISIBLE
                (if (fragment.isPortrait) fragment.portraitBinding.standardViewGroup else null)?.visibility = View.GONE
            } else {
                (if (fragment.isPortrait) fragment.portraitBinding.multiViewGroup else null)?.visibility = View.GONE
                (if (fragment.isPortrait) fragment.portraitBinding.standardViewGroup else null)?.visibility = View.VISIBLE
            }

            // The companion may call the private render. It re-renders with the given player
            // state, so the tray matches the new multi-view state.
            fragment.render(playerState)

            // Rebuilds the selector rows from the selected layout and the layout list. This is
            // skipped when multiViewAdapter is null, as in landscape.
            fragment.multiViewAdapter?.submitList(
                ConstraintSetFactory.build(state.selectedMultiLayout, state.layoutList),
            )
        }
    }

    @Inject
    lateinit var schedulers: SchedulerProvider

    @Inject
    lateinit var viewModelContract: PlayerViewModelContract

    /**
     * Holds the diagnostics ticker subscription while the fragment is started.
     */
    private val disposables = CompositeDisposable()

    /**
     * The default factory binds nothing. The factory is read once, when relatedView's adapter is
     * built in onViewCreated.
     */
    internal var relatedFactory: VideoTileViewHolderFactory = DefaultTrayItemFactory()
    var trayFactory: TrayItemFactory = TrayItemFactory()

    /**
     * The current value is handed to TrayItemAdapter in onViewCreated. Assigning a new callback
     * after that does not reach the existing adapter.
     */
    var onRelatedSelected: (selected: CurrentVideo) -> Unit = {}

    /**
     * Missing arguments or a missing flag read as false. Trays created as bottom trays therefore
     * count as landscape here.
     */
    override val isPortrait: Boolean
        get() = arguments?.getBoolean("arg_is_portrait_view") == true

    /**
     * Non-null only in portrait, and only once onViewCreated has installed a MultiSelectorAdapter
     * on the selector list.
     */
    val multiViewAdapter: MultiSelectorAdapter?
        get() = (if (isPortrait) portraitBinding.multiViewSelectorList else null)?.adapter as? MultiSelectorAdapter

    val isBottomTray: Boolean
        get() = arguments?.getString("KEY_TAG") == BOTTOM_KEY

    /**
     * The player of the player fragment that hosts this tray, or null.
     */
    val parentTrayData
        get() = getParentTrayData(this)

    /**
     * The owner is the last fragment in the activity's fragment manager that is not Glide's
     * SupportRequestManagerFragment, falling back to this fragment, so the tray can share that
     * fragment's view model. The inner lazy is read at once, so the provider runs a single time
     * inside the outer lazy. The owner is fixed at first access.
     */
    val viewModel: PlayerViewModel by lazy {
        val owner = requireActivity().supportFragmentManager.fragments
            .lastOrNull { it !is SupportRequestManagerFragment } ?: this
        lazy(VideoPlayerViewModelProvider(owner, this)).value
    }

    /**
     * Built on first use from trayLayout. It is only read in onViewCreated, for bottom and
     * landscape trays.
     */
    private val touchListeners by lazy {
        TrayController(trayLayout, ResetTrayAction(this))
    }

    /**
     * Emits 0, 1, 2 and so on, starting right away and then every second. Each subscription gets
     * its own timer, so a restart counts from 0 again.
     */
    private val ticker = Observable.interval(0, 1, TimeUnit.SECONDS)
        .distinctUntilChanged()

    /**
     * Forces every bound selector row to rebind under the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        multiViewAdapter?.notifyDataSetChanged()
    }

    /**
     * Registers with the app's config only when the application context implements ConfigProvider
     * and returns a config. Otherwise nothing happens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().applicationContext as? ConfigProvider)?.getConfig()?.onTrackChanged(this)
    }

    override fun onStart() {
        super.onStart()
        // The diagnostics ticker runs only for non-bottom trays, from each start to the next stop.
        // Clearing first keeps a second subscription from being added.
        if (!isBottomTray) {
            disposables.clear()
            disposables.add(
                ticker.observeOn(schedulers.main())
                    .subscribe(DiagnosticsUpdateLambda(this)),
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // clear() rather than dispose() keeps the composite usable, so onStart can add the
        // ticker again.
        disposables.clear()
    }

    /**
     * Called for each player UI state emitted after onViewCreated and by updateMultiButton.
     */
    private fun render(playerState: PlayerUiState) {
        // A bottom tray wins over the portrait flag. For example, bottom gives BOTTOM, portrait
        // gives COMBINED, and landscape top gives TOP.
        val trayFormation = when {
            isBottomTray -> ProgressPlacement.BOTTOM
            isPortrait -> ProgressPlacement.COMBINED
            else -> ProgressPlacement.TOP
        }

        val trayState = playerState.trayUiState
        val menuState = when (trayFormation) {
            ProgressPlacement.TOP -> trayState.topTrayMenuUiState
            ProgressPlacement.BOTTOM -> trayState.bottomTrayMenuUiState
            ProgressPlacement.COMBINED -> trayState.combineTrayMenuUiState
        }

        // The selected category always comes from the main menu data. The list to show prefers an
        // open submenu over the main menu.
        val selectedCategory = menuState.menuData.data?.selectedItem
        val menuResult = menuState.subMenuData ?: menuState.menuData

        if (menuResult is ContentResult.SuccessResult) {
            val menuData = menuResult.data
            val items = menuData.toList()

            // Relies on onViewCreated having set a CategoryAdapter on menuView. Any other adapter
            // would make this cast throw.
            if (menuData is RelatedMenuUiModel || menuData is PlayerOptionsMenuUiModel || menuData is CombinedMenuUIModel) {
                (menuView.adapter as CategoryAdapter).submitList(items)
            } else if (menuData is ChannelsMenuUIModel) {
                // Channel models also reveal the channels panel. Other model types submit nothing,
                // but the message view is still hidden.
                channelsView.visibility = View.VISIBLE
                channelsView.adapter?.submitList(items)
            }

            messageView.visibility = View.GONE
        } else if (menuResult is ContentResult.ErrorResult) {
            // The error shown comes from the view model's mapping of the throwable's cause, not of
            // the throwable itself.
            val message = viewModel.mapRelatedContentError(menuResult.throwable?.cause).message
            handle(context) { message }
        } else if (menuResult is ContentResult.LoadingResult) {
            messageView.visibility = View.GONE
        }

        when {
            isBottomTray -> showDefaultContent()
            !isPortrait -> updateTrayVisibility(selectedCategory)
            updateTrayVisibility(selectedCategory).not() -> showDefaultContent()
        }

        val data = playerState.trayUiState
        val currentVideoId = playerState.playerInfo

        // Without a current video, options and related lists keep whatever they last showed.
        if (currentVideoId != null) {
            when (trayFormation) {
                ProgressPlacement.TOP -> renderOptions(data)
                ProgressPlacement.BOTTOM -> renderRelated(data, currentVideoId, selectedCategory)
                ProgressPlacement.COMBINED -> {
                    renderOptions(data)
                    renderRelated(data, currentVideoId, selectedCategory)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData dispatches to this observer only once the view lifecycle is started, after
        // onViewCreated returns. The adapters set below are therefore in place before render casts
        // them.
        viewModel.playerUiStateLiveData.observe(viewLifecycleOwner, ::render)

        videoOptionsView.binding.recyclerView.adapter = QualityAdapter(
            QualitySelectedLambda(viewModel),
        )
        audioOptionsView.binding.recyclerView.adapter = AudioOptionsAdapter(
            AudioOptionSelector(this, viewModel),
        )
        closedCaptionsView.onClosedCaptionsOptionSelectedCallback =
            CaptionOptionSelector(this, viewModel)

        menuView.adapter = CategoryAdapter(trayFactory, TrayModelHandler(this))

        // Only a fullscreen player on a landscape screen gets the spacing_ml start margin. Every
        // other case uses 0.
        menuView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = if (viewModel.isFullscreen) {
                if (context?.isLandscape() == true) {
                    resources.getDimension(R.dimen.spacing_ml).toInt()
                } else {
                    0
                }
            } else {
                0
            }
        }

        // Without an item animator, each resubmitted menu list swaps in without change animations.
        // The same holds for the related list below.
        menuView.itemAnimator = null

        channelsView.recyclerView.adapter = CategoryAdapter(
            trayFactory,
            ModelUpdateHandler(this),
        )

        // The current relatedFactory and onRelatedSelected are captured here.
        relatedView.adapter = TrayItemAdapter(relatedFactory, onRelatedSelected)
        relatedView.itemAnimator = null

        channelsView.backButton.setOnClickListener(QualityPanelClickListener(this))
        channelsView.backButton.setOnClickListener(ShowTrayClickListener(this))

        (if (isPortrait) null else landscapeBinding.trayHandle)?.setOnClickListener(
            HideTrayClickListener(this),
        )
        (if (isPortrait) null else landscapeBinding.slidableLayout)?.touchListener = TouchDragListener()

        // A bottom tray is resized to bottom_tray_h and anchored to the bottom. trayLayout's
        // params must be FrameLayout.LayoutParams, or this cast throws.
        if (isBottomTray) {
            // Update our layout params to be a portion of parent and anchor to bottom
            (trayLayout.layoutParams as FrameLayout.LayoutParams).apply {
                height = resources.getDimensionPixelSize(R.dimen.bottom_tray_h)
                gravity = Gravity.BOTTOM
            }

            (if (isPortrait) null else landscapeBinding.slidableLayout)
                ?.touchListener = touchListeners.trayAnimator
            relatedView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        } else if (!isPortrait) {
            // Landscape top trays show the styled close-tray hint and use the drag listener
            // instead of the animator.
            messageTextView?.text = getString(R.string.quality_option_close_tray_msg).applyStyledSpans(
                requireContext(),
            )

            (if (isPortrait) null else landscapeBinding.slidableLayout)
                ?.touchListener = touchListeners.dragListener
            relatedView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        } else {
            // Portrait shows related videos in a grid whose column count comes from the
            // tray_content_span_count resource.
            relatedView.layoutManager = GridLayoutManager(
                context,
                requireContext().resources.getInteger(R.integer.tray_content_span_count),
            )
        }

        // Every panel starts hidden. render decides later which ones to show.
        diagnosticsView.visibility = View.GONE
        qualityView.visibility = View.GONE
        closedCaptionsView.visibility = View.GONE
        relatedView.visibility = View.GONE
        channelsView.visibility = View.GONE

        // In landscape a bottom tray flips its handle upside down with rotationX and hides the
        // header, while a top tray resets both. Portrait has no handle or header, so this branch
        // does nothing there.
        if (isBottomTray) {
            (if (isPortrait) null else landscapeBinding.trayHandle)?.rotationX = 180.0f
            (if (isPortrait) null else landscapeBinding.trayHeader)?.visibility = View.GONE
        } else {
            (if (isPortrait) null else landscapeBinding.trayHandle)?.rotationX = 0.0f
            (if (isPortrait) null else landscapeBinding.trayHeader)?.visibility = View.VISIBLE
        }

        // The button stays hidden until renderRelated decides from the view model flags.
        multiButton?.visibility = View.GONE
        multiButton?.setOnClickListener(
            ClickListener(this, 1),
        )

        // Only portrait has a selector list. It scrolls horizontally, and its rows report
        // selections to this fragment.
        if (isPortrait) {
            portraitBinding.multiViewSelectorList
        } else {
            null
        }?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = MultiSelectorAdapter(
                QualitySelectionListener(this@MultiViewTrayFragment),
            )
        }

        // Seeds the selector from the current multi-view state before any LiveData value is
        // delivered.
        viewModel.multiViewState.let {
            multiViewAdapter?.submitList(
                ConstraintSetFactory.build(it.selectedMultiLayout, it.layoutList),
            )
        }

        viewModel.viewStateLiveData.observe(
            viewLifecycleOwner,
            TrackChangeHandler(this),
        )

        viewModel.multiViewStateLiveData.observe(viewLifecycleOwner, TrayContentHandler(this))

        // Registers a newly created scroll listener on the related list.
        val scrollListener = TrayScrollListener(this)
        relatedView.removeOnScrollListener(scrollListener)
        relatedView.addOnScrollListener(scrollListener)
    }

    /**
     * Pushes caption, audio and quality options with their selected entries into the option views.
     * It also shows or hides the video and audio sections.
     */
    private fun renderOptions(data: TrayUiState) {
        val caption = data.closedCaptionsOptionsList
        val selectedCaptions = data.selectedClosedCaptionsOption
        closedCaptionsView.setClosedCaptionsOptionsListItems(caption)
        closedCaptionsView.setSelectedClosedCaptionsOption(selectedCaptions)

        qualityView.also { optionsView ->
            val videoOptionsEnabled = viewModel.isVideoOptionsVisible
            val audioOptionsEnabled = viewModel.isAudioOptionsVisible
            optionsView.binding.trayContentVideoOptionView.isGone = !videoOptionsEnabled
            optionsView.binding.trayContentAudioOptionView.isGone = !audioOptionsEnabled

            // The landscape divider shows only when both sections are visible. For example, video
            // on and audio off hides it.
            if (optionsView.context?.isLandscape() == true) {
                optionsView.binding.optionsDivider?.isGone = !(videoOptionsEnabled && audioOptionsEnabled)
            }
        }

        val audioOptionsList = data.audioOptionList
        val audioOptionsId = data.selectedAudioOption
        audioOptionsView.setAudioOptionsListItems(audioOptionsList)
        audioOptionsView.setSelectedAudioOption(audioOptionsId)

        val qualityOptions = data.availableQualityOptionsData
        val qualityOptionsId = data.selectedQualityOption
        videoOptionsView.setQualityOptions(qualityOptions)
        videoOptionsView.setSelectedQualityOption(qualityOptionsId)
    }

    /**
     * Fills the related list for the loaded content, marking each video's multi-view index and
     * whether it is the one playing.
     */
    private fun renderRelated(
        trayState: TrayUiState,
        currentVideoId: VideoId,
        selectedCategory: TitledIdentifiable?,
    ) {
        when (val contentData = trayState.contentData) {
            is ContentResult.SuccessResult -> {
                // This reference is bound to the multi-view state read at this moment. Every tile
                // in one render uses the same snapshot.
                val multiViewIndex = viewModel.multiViewState::getIndexOfVideo
                val relatedData = contentData.data.contentData
                    .map {
                        // A tile counts as current when its id string equals the playing video's
                        // id.
                        VideoContentUiModel(
                            it,
                            multiViewIndex(it.videoId),
                            it.videoId.id == currentVideoId.id,
                        )
                    }.toList()

                ((relatedView.adapter) as TrayItemAdapter).submitList(relatedData)

                messageView.visibility = View.GONE

                // Shown only when the player is fullscreen, isPlaybackSupported is false, and this
                // is a bottom or portrait tray. A landscape top tray never shows it.
                multiButton?.visibility =
                    if (viewModel.isFullscreen && !viewModel.isPlaybackSupported && (isBottomTray || isPortrait)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // The hint text follows whether the multi-view state is the standard one.
                messageTextView?.text = if (viewModel.multiViewState.isStandardViewState) {
                    getString(R.string.context_ed_bottom_tray_standard).applyStyledSpans(
                        requireContext(),
                    )
                } else {
                    getString(R.string.context_ed_bottom_tray_multi).applyStyledSpans(
                        requireContext(),
                    )
                }
            }
            is ContentResult.ErrorResult -> {
                // Errors are surfaced only when the selected category is a RelatedCategoryModel.
                // Otherwise the list and message are left as they were.
                if (selectedCategory is RelatedCategoryModel) {
                    val cause = contentData.throwable?.cause
                    (relatedView.adapter as TrayItemAdapter).submitList(listOf())
                    messageView.visibility = View.VISIBLE
                    val message = viewModel.mapRelatedContentError(cause).message
                    messageView.text = message
                    handle(context) { message }
                }
            }
            is ContentResult.LoadingResult -> {
                ((relatedView.adapter) as TrayItemAdapter).submitList(listOf())
                // While content loads, the list is emptied and no message is shown.
                messageView.visibility = View.GONE
            }
        }
    }

    /**
     * Shows related videos and hides the option panels. The channels and message views are left as
     * they are.
     */
    private fun showDefaultContent() {
        diagnosticsView.visibility = View.GONE
        qualityView.visibility = View.GONE
        diagnosticsView.visibility = View.GONE
        closedCaptionsView.visibility = View.GONE
        relatedView.visibility = View.VISIBLE
    }

    // Moves the multi-view button and toggles its gradient depending on whether it is shown
    fun updateLayoutConstraints(show: Boolean) {
        (trayLayout as? ConstraintLayout)?.apply {
            // Both horizontal anchors are cleared before one of them is reconnected. Both margins
            // are then set to spacing_ml whichever side is anchored.
            updateConstraints {
                // clear existing constraints in order to apply new ones
                clear(R.id.enter_multi_button, ConstraintSet.START)
                clear(R.id.enter_multi_button, ConstraintSet.END)

                if (show) {
                    // attach button layout to start, gradient is hidden
                    connect(
                        R.id.enter_multi_button,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START,
                    )

                    // Shown: the button's start is pinned to the parent's start and the gradient
                    // is hidden.
                    intArrayOf(
                        R.id.enter_multi_button_hidden_gradient,
                    ).forEach {
                        setVisibility(it, View.GONE)
                    }
                } else {
                    // attach button layout end to the guideline, gradient is visible
                    connect(
                        R.id.enter_multi_button,
                        ConstraintSet.END,
                        R.id.guideline_enter_multi_button_hidden,
                        ConstraintSet.START,
                    )

                    // Hidden: the button's end is pinned to the start of the hidden-button
                    // guideline and the gradient is shown.
                    intArrayOf(
                        R.id.enter_multi_button_hidden_gradient,
                    ).forEach {
                        setVisibility(it, View.VISIBLE)
                    }
                }

                setMargin(
                    R.id.enter_multi_button,
                    ConstraintSet.START,
                    this@MultiViewTrayFragment.resources.getDimensionPixelOffset(R.dimen.spacing_ml),
                )
                setMargin(
                    R.id.enter_multi_button,
                    ConstraintSet.END,
                    this@MultiViewTrayFragment.resources.getDimensionPixelOffset(R.dimen.spacing_ml),
                )
            }
        }
    }

    // Utility function to display our tray based on selected category
    fun updateTrayVisibility(category: TitledIdentifiable?): Boolean {
        // The category title is matched against literal names, and at most one of the three panels
        // becomes visible. A null category hides them all. Related and message views are always
        // hidden, and callers restore related content through showDefaultContent. Returns true if
        // any of the three panels is now visible.
        val title = category?.title

        diagnosticsView.visibility = if ("DIAGNOSTICS" == title) View.VISIBLE else View.GONE

        qualityView.visibility = if ("QUALITY_OPTIONS" == title) View.VISIBLE else View.GONE

        closedCaptionsView.visibility =
            if ("CLOSED_CAPTIONS" == title) View.VISIBLE else View.GONE

        relatedView.visibility = View.GONE
        messageView.visibility = View.GONE

        return qualityView.isVisible or
            diagnosticsView.isVisible or
            closedCaptionsView.isVisible
    }

    /**
     * Channel models get the CHANNELS view type, and every other category gets CATEGORY. The types
     * are enum ordinals, so reordering MenuSection changes them.
     */
    class TrayItemFactory : MenuViewHolderFactory {
        override fun getViewType(uiModel: VideoCategoryUiModel) =
            if (uiModel.videoCategoryModel is RelatedChannelModel) {
                MenuSection.CHANNELS.ordinal
            } else {
                MenuSection.CATEGORY.ordinal
            }
    }

    /**
     * Binds nothing and serves as the default related tile factory.
     */
    internal class DefaultTrayItemFactory : VideoTileViewHolderFactory {
        override fun onBind(model: VideoContentUiModel) {}
    }
}
