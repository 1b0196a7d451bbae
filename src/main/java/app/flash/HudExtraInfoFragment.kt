/*
 * Shows the HUD's extra-info panel. HudStateObserver renders ContentDetailsViewModel's state into
 * the panel. The activity-shared PlaybackStatsViewModel drives that state: each playback value
 * triggers a metadata reload, and each error resets the HUD to idle. The fragment is also the
 * Glide listener for the provider logo. It exposes show/hide helpers and a metadata column width
 * that work on the bound view.
 */
package app.flash

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import au.com.velsarex.mobile.databinding.FragmentHudExtraInfoBinding
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import analytics.youbora.BaseClickableFragment
import com.bumptech.glide.load.DataSource
import app.hud.details.ContentDetailsViewModel
import app.hud.details.HudState
import app.device2.DeviceHelper
import app.eldalor.ProviderViewModelFactory
import com.bumptech.glide.load.engine.GlideException
import javax.inject.Inject
import com.bumptech.glide.request.RequestListener as HeroTileCallbacks
import app.playback5.PlaybackStatsViewModel
import com.bumptech.glide.request.target.Target as ImageLoadRequest

class HudExtraInfoFragment : BaseClickableFragment(), HeroTileCallbacks<Drawable> {

	/**
	 * Set by App.appComponent.inject in onCreate, and read by the viewModels factory lambda the
	 * first time viewModel is accessed.
	 */
	@Inject lateinit var viewModelFactory: ProviderViewModelFactory<ContentDetailsViewModel>

	val viewModel: ContentDetailsViewModel by viewModels { viewModelFactory }

	// Activity-scoped, shared with the other fragments of the same activity.
	private val playerViewModel: PlaybackStatsViewModel by activityViewModels()

	/**
	 * Assigned in onCreateView, so the binding-based members below can only be used once the view
	 * exists.
	 */
	var binding: FragmentHudExtraInfoBinding by viewLifecycleAwareProperty()

	/**
	 * Computed on first access and then cached. A width read before the container is laid out is
	 * 0, and later size changes are not picked up.
	 */
	private val containerWidth: Int by lazy { binding.hudExtraInfoContainer.width }

	// Width of the metadata column: a fraction of the container width when DeviceHelper.isTv,
	// otherwise a fixed dimension.
	val metadataWidth: Lazy<Float> = lazy {
		// For example, a 1920 px container with a fraction of 0.3 gives a 576 px column. On other
		// devices the container width is never read.
		if (DeviceHelper.isTv(requireContext())) {
			val percentage = TypedValue().also {
				resources.getValue(
					R.fraction.hero_tile_metadata_percent,
					it,
					true,
				)
			}.float
			containerWidth * percentage
		} else {
			resources.getDimensionPixelSize(R.dimen.hero_tile_metadata_width).toFloat()
		}
	}

	fun showError(error: String?, show: Boolean) {
		// The text is set even when hiding, so a null error also clears any earlier message.
		binding.hudErrorMessage.visibility = if (show) View.VISIBLE else View.GONE
		binding.hudErrorMessage.text = error
	}

	fun hideExtraInfo() {
		binding.hudExtraInfoContainer.visibility = View.GONE
		binding.hudScrollView.visibility = View.GONE
	}

	fun setLoadingVisible(visible: Boolean) {
		binding.hudLoadingIndicator.visibility = if (visible) View.VISIBLE else View.GONE
	}

	/**
	 * Returning false lets Glide carry on with its own failure handling on the target. The logo's
	 * visibility is left as it was.
	 */
	override fun onLoadFailed(exception: GlideException?, model: Any?, target: ImageLoadRequest<Drawable>, isFirstResource: Boolean) = false

	override fun onResourceReady(
		resource: Drawable,
		model: Any,
		target: ImageLoadRequest<Drawable>?,
		dataSource: DataSource,
		isFirstResource: Boolean,
	): Boolean {
		with(binding.linearProviderLogo) {
			setImageDrawable(resource)
			visibility = View.VISIBLE
		}
		// Returning false means Glide also delivers the drawable to the target, in addition to the
		// logo set above.
		return false
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// After the next layout pass, re-emit the current success state once.
		binding.hudScrollView.viewTreeObserver?.takeIf { it.isAlive }?.addOnGlobalLayoutListener(
			object : ViewTreeObserver.OnGlobalLayoutListener {
				override fun onGlobalLayout() {
					(viewModel.state.value as? HudState.HudStateSuccess)?.also {
						viewModel.state.value = it
					}
					// Removing itself makes this a one-shot callback for each configuration
					// change.
					binding.hudScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
				}
			},
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// This must come before any use of viewModel, because its factory lambda reads the
		// lateinit viewModelFactory and would throw if it were unset.
		App.appComponent.inject(this)
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentHudExtraInfoBinding.inflate(inflater)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// These observers are bound to viewLifecycleOwner, so they are removed when the view is
		// destroyed and added again when it is recreated.
		viewModel.state.observe(viewLifecycleOwner, Observer(HudStateObserver(this)))
		playerViewModel.playbackState.observe(viewLifecycleOwner) { videoId ->
			viewModel.reloadShowMetadata(videoId)
		}
		// The error value itself is ignored; any error resets the HUD to idle.
		playerViewModel.errors.observe(viewLifecycleOwner) {
			viewModel.state.value = HudState.HudStateIdle
		}
	}
}
