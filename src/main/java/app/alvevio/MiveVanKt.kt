/*
 * Draws a horizontal row of labelled markers, each placed by its fractional bias across the
 * measured row width, and reports which marker ids form the cluster around the playing marker.
 * AlveVioMarkers measures the row width and converts each bias into a pixel position. It finds the
 * first playing marker and passes onDescriptorChanged either the ids within the cluster range,
 * that marker's id alone, or an empty list. It then composes one AlveVioItem per marker. Each item
 * keeps its own pressed and focused flags, enlarges and recolours itself when pressed or playing,
 * and forwards focus, tap and key events through the callbacks.
 */
package app.alvevio

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusOrder
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.device2.isTv as isTvDevice
import app.mivevan.AlveVioFocusRequester
import app.mivevan.AlveVioMarkerUiModel
import androidx.compose.ui.draw.clip as clipShape
import au.com.velsarex.flash.R

/**
 * Reading the state's value during composition makes the caller recompose when the value changes.
 */
fun isActive(state: MutableState<Boolean>) = state.value

@Composable
fun AlveVioMarkers(
    modifier: Modifier = Modifier,
    miveVan: List<AlveVioMarkerUiModel>?,
    isClusterEnabled: Boolean,
    onAlveVioMarkerClicked: (Int) -> Unit,
    onAlveVioFocusChanged: (Int) -> Unit,
    onFocusRequested: (FocusRequester) -> Unit = {},
    focusRequesters: List<AlveVioFocusRequester> = emptyList(),
    onDescriptorChanged: (List<Int>) -> Unit,
) {
    // With no markers nothing is drawn and onDescriptorChanged is not called at all.
    if (miveVan.isNullOrEmpty()) return

    // Written by onGloballyPositioned below, so the first real width arrives after layout and
    // triggers a second pass with correct positions.
    val rowWidth = remember { mutableStateOf(0) }
    // Horizontal pixel position of every marker, derived from its bias and the measured row width
    val positions = remember(miveVan, rowWidth.value) {
        // Recomputed when miveVan or the measured row width changes. Before the
        // first layout pass the width is 0, so every position is 0. For example, bias 0.5 in a
        // 1000px row gives 500px.
        miveVan.map { alveVio ->
            AlveVioPosition(alveVio.bias * rowWidth.value, alveVio.id, alveVio.isCurrentlyPlaying)
        }
    }
    // Only the first playing marker is used, even if several are flagged as playing.
    val playingPosition = remember(positions) { positions.firstOrNull { it.isCurrentlyPlaying } }
    if (playingPosition != null) {
        if (isClusterEnabled) {
            val clusterRange = with(LocalDensity.current) {
                // The cluster range is a dimension resource converted to pixels, so it matches the
                // pixel units of the positions.
                dimensionResource(id = R.dimen.key_moment_cluster_range).toPx()
            }
            // For example, a playing marker at 500px with a 40px range gives 460..540.
            val range = (playingPosition.position - clusterRange)..(playingPosition.position + clusterRange)
            // Ids of all markers lying close enough to the playing one to form a cluster
            val descriptors = remember(playingPosition) {
                // The playing marker always falls inside its own range, so its id is always in the
                // list. With the range above, a marker at 530px is included and one at 560px is
                // not.
                positions.filter { it.position in range }.map { it.id }
            }
            // The callback runs on every composition that reaches this point, not only when the
            // ids change.
            onDescriptorChanged(descriptors)
        } else {
            onDescriptorChanged(listOf(playingPosition.id))
        }
    } else {
        onDescriptorChanged(emptyList())
    }

    // Every marker is positioned by ConstraintLayout between the parent's start and end, so
    // markers can overlap when their biases are close.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { rowWidth.value = it.size.width }
    ) {
        miveVan.forEach { alveVio ->
            val alveVioFocusRequester = focusRequesters.firstOrNull { alveVio.id == 0 }
            // A new requester is created on each composition and passed as upFocus. The item
            // attaches it and hands it to onFocusRequested when the item gains focus.
            val focusRequester = FocusRequester()
            val index = focusRequesters.indexOfFirst { alveVio.id == 0 }
            val previous = if (index != -1) focusRequesters.getOrNull(index - 1) else null
            val next = if (index != -1) focusRequesters.getOrNull(index + 1) else null
            // Because downFocus and leftFocus are null, focusOrder changes nothing, and the item
            // consumes both left and right key presses.
            AlveVioItem(
                alveVio = alveVio,
                onIndexSelected = onAlveVioMarkerClicked,
                onIndexChanged = onAlveVioFocusChanged,
                onFocusChanged = onFocusRequested,
                upFocus = focusRequester,
                downFocus = null,
                leftFocus = null,
            )
        }
    }
}

@Composable
fun ConstraintLayoutScope.AlveVioItem(
    alveVio: AlveVioMarkerUiModel,
    onIndexSelected: (Int) -> Unit,
    onIndexChanged: (Int) -> Unit,
    onFocusChanged: (FocusRequester) -> Unit,
    upFocus: FocusRequester,
    downFocus: FocusRequester?,
    leftFocus: FocusRequester?,
) {
    // Keyed on the marker id, so the flag resets to false when a different marker is shown in this
    // slot.
    val isPressed = remember(alveVio.id) { mutableStateOf(false) }
    val isFocused = remember(alveVio.id) { mutableStateOf(false) }
    val isAlveVioPlaying = alveVio.isCurrentlyPlaying
    // Precedence is pressed or focused, then playing, then the default colour.
    val markerColor = if(isActive(isPressed) || isFocused.value) colorResource(id = R.color.key_moment_pressed_focused_bg) else if(isAlveVioPlaying) {colorResource(id = R.color.key_moment_playing_bg)} else colorResource(id = R.color.key_moment_default_bg)
    // The big sizes apply when the marker is pressed or playing. Focus from touch alone only
    // changes the colour.
    val markerWidth = if(isActive(isPressed) || isAlveVioPlaying) dimensionResource(id = R.dimen.key_moment_big_width) else dimensionResource(id = R.dimen.key_moment_normal_width)
    val markerHeight = if(isActive(isPressed) || isAlveVioPlaying ) dimensionResource(id = R.dimen.key_moment_big_height) else dimensionResource(id = R.dimen.key_moment_normal_height)
    val markerPartialHeight = if(isActive(isPressed) || isAlveVioPlaying) dimensionResource(id = R.dimen.key_moment_big_base_size) else dimensionResource(id = R.dimen.key_moment_normal_base_size)
    val markerStandHeight = if(isActive(isPressed) || isAlveVioPlaying) dimensionResource(id = R.dimen.key_moment_focused_stand_height) else dimensionResource(id = R.dimen.key_moment_stand_height)
    val textBuffer = if(isActive(isPressed) || isAlveVioPlaying) dimensionResource(id = R.dimen.playing_key_moment_alignment_padding) else dimensionResource(id = R.dimen.key_moment_alignment_padding)

    // The numeric value of a dimension resource is reused as sp, so a 14dp resource becomes 14.sp.
    val textSize = if(isActive(isPressed) || isAlveVioPlaying) dimensionResource(id = (R.dimen.key_moment_font_size_focused)).value.sp else dimensionResource(id = (R.dimen.key_moment_font_size)).value.sp
    // The bias in 0..1 maps to a nudge from -4dp to +4dp. Bias 0 gives -4, 0.5 gives 0 and 1 gives
    // 4. A NaN bias gives 0.
    val biasBuffer  =
        if(isActive(isPressed) || isAlveVioPlaying) {
            val biasValue = alveVio.bias
            if (!biasValue.isNaN()) {
                (biasValue * 8 - 4)
            } else 0f
        } else 0f
    // A pressed marker draws above a playing one, which draws above the rest.
    val zIndexValue = if(isActive(isPressed)) 2f else if (isAlveVioPlaying) 1f else 0f
    val hasLeftNeighbour = leftFocus != null
    // Right-key movement is judged by whether downFocus is set.
    val hasRightNeighbour = downFocus != null

    val markerFocus = Modifier
        .padding(bottom = textBuffer)
        .focusRequester(upFocus)
        .focusOrder {
            // Directions are overridden only when a requester is given, otherwise the default
            // focus search applies.
            downFocus?.let { down = it }
            leftFocus?.let { left = it }
        }
        .onFocusChanged { focusState ->
            isPressed.value = focusState.isFocused
            // Both callbacks fire only when focus is gained, not when it is lost.
            if (focusState.isFocused) {
                onIndexChanged(alveVio.id)
                onFocusChanged(upFocus)
            }
        }
        // Consume horizontal key presses when there is no neighbour to move to
        .onKeyEvent { keyEvent ->
            (keyEvent.key == Key.DirectionLeft && !hasLeftNeighbour) ||
                (keyEvent.key == Key.DirectionRight && !hasRightNeighbour)
        }
        .zIndex(zIndexValue)
    val markerBox = createRef()
    val markerModifier = markerFocus.constrainAs(markerBox) {
        // Bias 0 puts the marker at the parent's start and bias 1 at its end.
        linkTo(start = parent.start, end = parent.end, bias = alveVio.bias)
        // Applied as a translation after layout, so it moves the drawing without changing the
        // constraints.
        translationX = biasBuffer.dp
    }
    val isTVDevice = LocalContext.current.isTvDevice()
    // Touch devices track the pressed state, other devices only react to clicks
    val modifiedMobileModifier = if(!isTVDevice) {
        // Keyed on the id, so the gesture detector restarts when the slot shows another marker.
        Modifier.pointerInput(alveVio.id) {
            // isFocused stays true from press until release or cancel, because tryAwaitRelease
            // returns in either case. Only a completed tap calls onIndexSelected.
            detectTapGestures(
                onPress = {
                    isFocused.value = true
                    tryAwaitRelease()
                    isFocused.value = false
                },
                onTap = { onIndexSelected(alveVio.id) }
            )
        }
    } else {
        // On the other branch, clicks fire onIndexSelected with no press highlight.
        Modifier.clickable {
            onIndexSelected(alveVio.id)
        }
    }

    // The focus, key and constraint modifiers come before the input modifier, so the whole column
    // responds to taps.
    Column(
        modifier = markerModifier.then(modifiedMobileModifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Marker head: a rounded, shadowed box in the state colour, holding the marker's code.
        Box(
            modifier = Modifier
                .shadow(dimensionResource(id = R.dimen.key_moment_shadow_elevation))
                .width(markerWidth)
                .height(markerHeight)
                .clipShape(RoundedCornerShape(dimensionResource(id = R.dimen.key_moment_marker_corner_radius)))
                .background(markerColor),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = alveVio.code,
                color = colorResource(id = R.color.key_moment_text),
                fontSize = textSize,
                fontFamily = FontFamily(Font(R.font.gibson_semi_bold)),
            )
        }

        //Line below the marker
        Divider(
            modifier = Modifier
                .height(markerStandHeight)
                .width(dimensionResource(id = R.dimen.key_moment_stand_width)),
            color = markerColor
        )

        // Round base under the stand, sized by markerPartialHeight and drawn in the same colour.
        Box(
            modifier = Modifier
                .size(markerPartialHeight)
                .clipShape(CircleShape)
                .background(markerColor)
        )
    }
}
