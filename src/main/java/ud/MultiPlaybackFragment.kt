/*
 * Arranges up to four PlaybackFragment children inside one ConstraintLayout, following the
 * multi-view state of a PlayerViewModel shared with the activity's top fragment. LiveData
 * observers feed each new state to renderState. renderState maps containerOrder onto the four
 * container ids and then fills each slot with a player, fills it with a placeholder, or hides it.
 * It passes the edited ConstraintSet to applyConstraints, which waits for a layout pass, works out
 * a height from the orientation and lets a ConstraintSetFactory position the containers.
 * applyConstraints then refreshes the layout selector adapter and the overlay. Configuration
 * changes only reapply constraints; they do not rebuild the children.
 */
package ud

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.text.format.getRequiredArgument
import au.com.velsarex.flash.R
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import com.bumptech.glide.manager.SupportRequestManagerFragment
import binding.FragmentMultiPlaybackBinding
import app.device2.DeviceHelper
import app.playback.listener.ConfigProvider
import app.eldalor.DisplayUtils
import javax.inject.Inject
import app.layoutselector.MultiAsset
import app.layoutselector.MultiViewState
import app.layoutselector.PanelState
import app.layoutselector.PlaceholderTextView
import app.layoutselector.ViewStateType
import app.layoutselector.ConstraintSetFactory
import app.layoutselector.constraintSetFactory
import app.layoutselector.isMultiViewState
import app.layoutselector.clearConstraints
import app.layoutselector.selectedVideoIndex
import app.player.control2.MobilePlayerFragment
import app.player.control2.PipUtils
import app.player.control2.PlayerViewModel
import app.player.control2.PlayerViewModelContract
import app.eldalor.SavedStateViewModelFactory
import app.browse.model.ScreenLayout
import app.browse.model.VideoId
import app.playback.ui.PlaybackFragment
import app.playback.state.playerInfo
import app.alvevio.MultiSelectorAdapter

class MultiPlaybackFragment : Fragment() {

    /**
     * Assigned in onCreateView and read by every render and layout path, so those paths must run
     * only while the view exists.
     */
    private var binding: FragmentMultiPlaybackBinding by viewLifecycleAwareProperty()
    /**
     * Resolved on the first onStart; throws ClassCastException if the parent is not a
     * MobilePlayerFragment.
     */
    private val touchListener by lazy {
        (parentFragment as MobilePlayerFragment).gestureListener
    }

    @Inject
    lateinit var viewModelFactory: PlayerViewModelContract

    /**
     * If the activity has no fragments, or only Glide request manager fragments, this fragment
     * becomes the owner, so the view model is no longer shared.
     */
    private val viewModel: PlayerViewModel by lazy {
        // Share the view model with the topmost fragment of the activity,
        // skipping Glide's request manager fragments.
        val owner = requireActivity().supportFragmentManager.fragments
            .lastOrNull { it !is SupportRequestManagerFragment }
            ?: this
        lazy { ViewModelProvider(owner, SavedStateViewModelFactory(viewModelFactory, owner, null))[PlayerViewModel::class.java] }.value
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In picture-in-picture the layout is left unchanged.
        if (PipUtils.isInPip(activity)) return

        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        val currentState = viewModel.multiViewState

        // Full view is laid out with the STANDARD layout, so one container fills the area; the
        // other two states use the layout the user picked. Any other state is ignored.
        when (currentState.multiState) {
            ViewStateType.FULL_VIEW_STATE, ViewStateType.STANDARD_VIEW_STATE, ViewStateType.MULTIVIEW_STATE -> {
                if (currentState.multiState == ViewStateType.FULL_VIEW_STATE) {
                    applyConstraints(ScreenLayout.STANDARD, isLandscape)
                } else {
                    applyConstraints(currentState.selectedMultiLayout, isLandscape)
                }
            }

            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().applicationContext as? ConfigProvider)?.getConfig()?.onAdEvent(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMultiPlaybackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        binding.multiViewFragConstraintsLayout.touchListener = touchListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Outside fullscreen no observers are registered and nothing is loaded, so the fragment
        // stays empty.
        if (!viewModel.isFullscreen) return

        viewModel.multiViewStateLiveData.observe(viewLifecycleOwner) { multiViewState ->
            renderState(multiViewState)
        }

        // Loading is shown while the playback position is not at the top. In landscape with the
        // bottom tray hidden, the current state is rendered again so the layout tracks tray
        // changes.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { newState ->
            viewModel.setMultiViewLoading(!newState.playbackPositionTop)

            if (viewModel.isFullscreen) {
                val context = context
                if (context != null && DeviceHelper.isLandscape(context) && !newState.bottomTrayShown) {
                    val multiViewState = viewModel.multiViewState
                    renderState(multiViewState)
                }
            }
        }

        // Player info takes priority; the argument is only read when it is null, and a missing
        // argument then fails.
        val videoId = viewModel.playerUiState.playerInfo ?: getRequiredArgument<VideoId>("arg_asset_id")
        val relatedAssets =
            arguments?.getParcelableArrayList<VideoId>("arg_related_assets_list")?.toList().orEmpty()

        // Results arrive through multiViewStateLiveData, which calls renderState.
        viewModel.loadMultiView(videoId, relatedAssets)

        with(binding.multiSelectorOverlay) {
            onMoreContentClick = {
                if (viewModel.viewState.isMultiViewAvailable && !viewModel.viewState.isInPip) {
                    viewModel.setMoreContentOverlay(true)
                }
            }
            onExitSplitViewClick = { viewModel.exitSplitView() }
            onLayoutChange = { newLayout -> viewModel.setLayout(newLayout) }
            onLayoutSelectorClick = { viewModel.setLayoutPanelState(PanelState.EXPANDED) }
        }

        binding.playerBackground.setOnClickListener {
            viewModel.onPlayerBackgroundClick()
        }
    }

    private fun renderState(multiViewState: MultiViewState) {
        when (multiViewState.multiState) {
            ViewStateType.STANDARD_VIEW_STATE, ViewStateType.MULTIVIEW_STATE -> {
                val assets = multiViewState.multiAssetList
                val constraintsLayout = binding.multiViewFragConstraintsLayout
                val constraintSet = ConstraintSet().apply {
                    clone(constraintsLayout)
                }

                // Each containerOrder entry indexes multiViewContainerIds. For example, order
                // [2,0,1,3] puts slot 0 in container 3; a value outside 0..3 throws.
                val containerIds = multiViewState.containerOrder.map { multiViewContainerIds[it] }

                for (index in 0 until containerIds.size) {
                    // A slot is cleared when it is beyond the layout's count or beyond the asset
                    // list. For example, with a count of 2 and three assets, slots 2 and 3 are
                    // hidden and emptied.
                    if (index >= multiViewState.selectedMultiLayout.getCount() || index >= assets.size) {
                        resetContainer(index, constraintSet, containerIds)
                        binding.root.requireViewById<FrameLayout>(containerIds[index]).removeAllViews()
                        constraintSet.setVisibility(containerIds[index], View.GONE)
                        continue
                    }
                    when (val asset = assets[index]) {
                        is MultiAsset.VideoAsset -> {
                            val video = asset.videoId
                            val containerId = containerIds[index]
                            var playbackFragment =
                                findPlayerFragment(index)

                            // A player is created only when the slot has none and the asset has a
                            // video. Only slot 0 resumes from the argument position; commitNow
                            // attaches the player at once, so later lookups in this pass can find
                            // it.
                            if (playbackFragment == null && video != null) {
                                val resumePosition = when (index) {
                                    0 -> getRequiredArgument<Long>("arg_resume_position")
                                    else -> 0L
                                }

                                val callback = PlaybackCallback(this@MultiPlaybackFragment, index)
                                playbackFragment =
                                    PlaybackFragment.create(video, resumePosition, index, callback)

                                binding.root.requireViewById<FrameLayout>(containerId).removeAllViews()
                                childFragmentManager.beginTransaction().add(containerId, playbackFragment)
                                    .commitNow()
                            } else {
                                // An existing player keeps running; only its stored container
                                // index is refreshed to the slot it now occupies.
                                playbackFragment?.arguments?.putInt("arg_container_index", index)
                            }
                            constraintSet.setVisibility(containerId, View.VISIBLE)

                        }

                        else -> {
                            val containerId = containerIds[index]
                            // Any player in this slot is removed first, so the placeholder is the
                            // container's only child.
                            resetContainer(index, constraintSet, containerIds)
                            val frameLayout = binding.root.requireViewById<FrameLayout>(containerId)
                            val placeholderTextView =
                                PlaceholderTextView(requireContext()).apply {
                                    showPlaceholder(
                                        index,
                                        viewModel.multiViewState.selectedMultiLayout == ScreenLayout.DOUBLE &&
                                                !viewModel.viewState.isMultiViewAvailable &&
                                                viewModel.multiViewState.isMultiViewState
                                    )
                                }
                            frameLayout.addView(placeholderTextView)
                            constraintSet.setVisibility(containerId, View.VISIBLE)

                        }
                    }
                }

                // The ConstraintSet that already holds this pass's visibility changes is passed
                // in, so those changes are not lost to a fresh clone.
                applyConstraints(multiViewState.selectedMultiLayout, constraintSet = constraintSet)
                val selectedVideoIndex = multiViewState.selectedVideoIndex

                // Selection highlighting waits until the multi-view model is ready.
                if (selectedVideoIndex != null && viewModel.multiViewModel.isReady) {
                    forEachPlayerFragment(multiViewState) { fragment, index ->
                        fragment.setSelected(index == selectedVideoIndex)
                    }
                }
            }
            ViewStateType.FULL_VIEW_STATE -> {
                applyConstraints(ScreenLayout.STANDARD)
                // In full view the constraints are not edited per slot; each player is told the
                // new state instead.
                forEachPlayerFragment(multiViewState) { fragment, _ ->
                    fragment.onMultiViewStateChanged(multiViewState)
                }
            }
            else -> {
            }
        }
        // This runs for every state: only the selected slot plays audio and every other player is
        // muted.
        val selectedOption = multiViewState.selectedVideo
        val multiAssetList = multiViewState.multiAssetList

        if (selectedOption != null && multiAssetList.isNotEmpty()) {
            val selectedVideoIndex = multiViewState.selectedVideoIndex
            if (selectedVideoIndex != null) {
                forEachPlayerFragment(multiViewState) { fragment, index ->
                    fragment.setAudioEnabled(index == selectedVideoIndex)
                }
            }
        }

        updateAdapterItems(multiViewState)
        // In portrait, a multi-view state that is not being edited keeps the full overlay shown.
        if (!DeviceHelper.isLandscape(requireContext())
            && multiViewState.isMultiViewState
            && !multiViewState.isInEditMode
        ) {
            viewModel.setFullOverlay(true, false)
        }
    }

    /**
     * Returns the container IDs in visual layout order.
     *
     * In full view mode the containers are sorted around the selected one.
     * In other states the container order is returned as-is.
     */
    private fun buildVisibleContainerIds(): List<Int> {
        val state = viewModel.multiViewState
        return if (state.multiState == ViewStateType.FULL_VIEW_STATE) {
            // A null selection means slot 0. An index past containerOrder falls back to its first
            // entry, and an empty order throws there.
            val activeVideoIndex = state.selectedVideoIndex ?: 0
            val activeVideoPosition = state.containerOrder.getOrElse(activeVideoIndex) { state.containerOrder.first() }
            state.containerOrder
                .sortedWith(ContainerOrderComparator(activeVideoPosition))
                .map { multiViewContainerIds[it] }
        } else {
            state.containerOrder.map { multiViewContainerIds[it] }
        }
    }

    private fun updateOverlay(multiViewState: MultiViewState) {
        with(binding.multiSelectorOverlay) {
            // The selector overlay is shown only in landscape.
            visibility = if (DeviceHelper.isLandscape(requireContext())) View.VISIBLE else View.GONE
            applyViewState(multiViewState)
        }
    }


    /**
     * The default arguments are evaluated at call time, so the default set reflects the layout as
     * it currently is.
     */
    private fun applyConstraints(
        selectedLayout: ScreenLayout,
        isLandscape: Boolean=DeviceHelper.isLandscape(requireContext()),
        constraintSet: ConstraintSet = ConstraintSet().apply {
            clone(binding.multiViewFragConstraintsLayout)
        }
    ) {
        // Force a layout pass so the measured size is valid.
        view?.requestLayout()
        // Because a layout was just requested, doOnLayout waits for that pass rather than running
        // with stale measurements.
        view?.doOnLayout {
            // Portrait uses a 16:9 height from the screen width; for example, a width of 1080
            // gives 1080*9/16 = 607 after integer division.
            val height = if (isLandscape)
                binding.multiViewFragConstraintsLayout.measuredHeight
            else
                DisplayUtils.Helpers.getScreenWidth(requireContext()) * 9 / 16

            val factory = constraintSetFactory(selectedLayout, isLandscape)
            factory.applyLayout(
                context = requireContext(),
                constraints = constraintSet,
                containerIds = ArrayList(buildVisibleContainerIds()),
                containerWidth = binding.multiViewFragConstraintsLayout.measuredWidth,
                maxBottomHeight = height
            ).applyTo(binding.multiViewFragConstraintsLayout)

            // Runs after the new constraints are applied, so the adapter and overlay match the
            // visible layout.
            updateAdapterItems(viewModel.multiViewState)
            updateOverlay(viewModel.multiViewState)
        }
    }

    /**
     * The slot index is resolved through the view model's current containerOrder. Returns null
     * when the index is out of range, the container is empty, or it holds a fragment of another
     * type.
     */
    private fun findPlayerFragment(i: Int): PlaybackFragment? {
        val containerIds = viewModel.multiViewState.containerOrder.map { multiViewContainerIds[it] }
        return if (i in containerIds.indices) {
            childFragmentManager.findFragmentById(containerIds[i]) as? PlaybackFragment
        } else null
    }

    /**
     * The player is looked up before the views are cleared, while it is still attached to its
     * container.
     */
    private fun resetContainer(
        index: Int,
        constraintSet: ConstraintSet,
        containerIds: List<Int>
    ) {
        val containerId = containerIds[index]
        val existingFragment = findPlayerFragment(index)

        constraintSet.apply {
            setVisibility(containerId, View.GONE)
            // With both its top and bottom tied to the parent bottom, the hidden container has no
            // height and sits below the visible area.
            connect(containerId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(containerId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(containerId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(containerId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            clearConstraints(arrayListOf(containerId))
        }

        // This commit is asynchronous, unlike the commitNow used when adding a player.
        existingFragment?.let { playerFragment ->
            childFragmentManager.beginTransaction()
                .remove(playerFragment)
                .commit()
        }
        // This also drops any placeholder view left in the container.
        binding.root.requireViewById<FrameLayout>(containerId).removeAllViews()
    }

    /**
     * The slot count comes from the given state, but each lookup goes through findPlayerFragment,
     * which reads the view model's current order.
     */
    private fun forEachPlayerFragment(multiViewState: MultiViewState, block: (PlaybackFragment, Int) -> Unit) {
        val containerIds = multiViewState.containerOrder.map { multiViewContainerIds[it] }
        for (index in containerIds.indices) {
            findPlayerFragment(index)?.let { playbackFragment ->
                block(playbackFragment, index)
            }
        }
    }


    private fun updateAdapterItems(multiViewState: MultiViewState) {
        // The STANDARD layout has no selector items to refresh.
        if (multiViewState.selectedMultiLayout == ScreenLayout.STANDARD) return
        val adapter = (binding.multiSelectorOverlay.binding.splitViewSelectorRecyclerview.adapter as? MultiSelectorAdapter)
        if (adapter != null) {
            val layouts = viewModel.multiViewState.layoutList

            // After the list diff completes, a full rebind is forced so every item reflects the
            // new selection.
            adapter.submitList(ConstraintSetFactory.build(multiViewState.selectedMultiLayout, layouts)) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * This ordering is the one containerOrder values index into; it covers four slots at most.
         */
        private val multiViewContainerIds = arrayOf(
            R.id.multi_view_container_1,
            R.id.multi_view_container_2,
            R.id.multi_view_container_3,
            R.id.multi_view_container_4
        )
    }
}
