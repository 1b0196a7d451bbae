/*
 * Collects playback details from the player callbacks of the b_2 interface into private fields:
 * the format strings of the last audio and video formats, the URI of the latest load, a running
 * byte total, the last bitrateEstimate value and a frame count. Only two callbacks act on the
 * adapter. The event batch in a0 turns on audio when event 1007 is present and the adapter's
 * settings allow it. The audio sink error in d is forwarded as an error report. The remaining
 * overrides have empty bodies.
 */
package app.metrics

import bundle.paging.q_2
import bundle.paging.t_2
import logging.Logger2
import m4.b1_2
import m4.f1_2
import m4.g0_2
import m4.h0_2
import m4.m0_2
import m4.n0_2
import m4.o0_2
import m4.u_2
import m4.z0_2
import app.ui3.f_2
import u4.b_2
import java.io.IOException

/**
 * The adapter is used only to read settings.enabled and to call enableAudio and reportError;
 * nothing reaches this class unless the instance is registered as a b_2 listener.
 */
class PlaybackMetricsListener(private val adapter: BasePlayerAdapter) : b_2 {
    /**
     * Sum of every bytesLoaded argument passed to N and never reset here, so calls with 500 and
     * then 300 leave 800.
     */
    private var bytesLoaded: Long = 0
    /**
     * Overwritten on each N call with that call's bitrateEstimate argument rather than added up,
     * so only the latest value remains.
     */
    private var lastEventTime: Long = 0
    /**
     * Replaced on each T call with the string form of loadEventInfo.a, so it holds only the most
     * recent load.
     */
    private var loadUri: String? = null
    /**
     * Set from the i field of the last format passed to U; video formats arriving through o go to
     * videoFormat instead.
     */
    private var audioFormat: String? = null
    private var videoFormat: String? = null
    /**
     * Starts at -1 and n adds each count to it, so counts of 3 and then 2 leave 4.
     */
    private var frameCount = -1

    override fun U(
        eventTime: b_2.a_2,
        format: u_2) {
        audioFormat = format.i
    }

    override fun o(
        eventTime: b_2.a_2,
        format: u_2) {
        videoFormat = format.i
    }

    override fun T(
        eventTime: b_2.a_2,
        loadEventInfo: q_2,
        mediaLoadData: t_2
    ) {
        loadUri = loadEventInfo.a.toString()
    }

    override fun N(
        eventTime: b_2.a_2,
        loadIndex: Int,
        bytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        // The this. prefix picks the field over the parameter of the same name; without it the
        // line would assign to a read-only parameter and fail to compile.
        this.bytesLoaded += bytesLoaded
        this.lastEventTime = bitrateEstimate
    }

    override fun n(count: Int, eventTime: b_2.a_2) {
        frameCount += count
    }


    /**
     * Both tests must pass: the batch must contain event 1007 and settings.enabled must be true;
     * enableAudio then runs once for that batch, and every other event in the batch is ignored.
     */
    override fun a0(player: o0_2, events: b_2.b_3) {
        // 1007 is the audio-enabled event
        if (events.a(1007) && adapter.settings.enabled) {
            Logger2.log("onEvents: EVENT_AUDIO_ENABLED")
            adapter.enableAudio()
        }
    }



    override fun d(eventTime: b_2.a_2, audioSinkError: Exception) {
        // Only the class name of the exception's cause is sent, so an exception without a cause
        // reports null as the first argument; the last two arguments are always null from here.
        adapter.reportError(audioSinkError.cause?.javaClass?.name, audioSinkError.message, null, null)
    }

    /**
     * From this override to the end every body is empty, so these callbacks, load errors included,
     * are accepted and dropped.
     */
    override fun A(
        eventTime: b_2.a_2,
        loadEventInfo: q_2,
        mediaLoadData: t_2,
        error: IOException
    ) {
    }

    override fun B(eventTime: b_2.a_2, decoderCounters: f_2) {
    }

    override fun C(eventTime: b_2.a_2) {
    }

    override fun D(eventTime: b_2.a_2) {
    }

    override fun E(eventTime: b_2.a_2) {
    }

    override fun F(eventTime: b_2.a_2) {
    }

    override fun G(eventTime: b_2.a_2, trackSelectionParameters: z0_2) {
    }

    override fun H(eventTime: b_2.a_2) {
    }

    override fun I(eventTime: b_2.a_2) {
    }

    override fun J(eventTime: b_2.a_2, decoderCounters: f_2) {
    }

    override fun K(eventTime: b_2.a_2, mediaMetadata: g0_2) {
    }

    override fun L(eventTime: b_2.a_2, tracks: b1_2) {
    }

    override fun M(eventTime: b_2.a_2) {
    }

    override fun O(eventTime: b_2.a_2) {
    }

    override fun P(eventTime: b_2.a_2, decoderName: String) {
    }

    override fun Q(eventTime: b_2.a_2) {
    }

    override fun R(eventTime: b_2.a_2) {
    }

    override fun S(eventTime: b_2.a_2) {
    }

    override fun V(eventTime: b_2.a_2, error: m0_2) {
    }

    override fun W(eventTime: b_2.a_2) {
    }

    override fun X(eventTime: b_2.a_2, decoderCounters: f_2) {
    }

    override fun Y(eventTime: b_2.a_2) {
    }

    override fun Z(eventTime: b_2.a_2) {
    }

    override fun a(eventTime: b_2.a_2, decoderName: String) {
    }

    override fun b(eventTime: b_2.a_2, metadata: h0_2) {
    }

    override fun c(eventTime: b_2.a_2, cues: List<o4.b_2>) {
    }

    override fun c0(eventTime: b_2.a_2) {
    }

    override fun d0(eventTime: b_2.a_2, format: u_2) {
    }

    override fun e(eventTime: b_2.a_2, cueGroup: o4.d_2) {
    }

    override fun e0(eventTime: b_2.a_2, output: Any) {
    }

    override fun f(eventTime: b_2.a_2, format: u_2) {
    }

    override fun f0(eventTime: b_2.a_2, error: Exception) {
    }

    override fun g(eventTime: b_2.a_2, audioCodecError: Exception) {
    }

    override fun g0(eventTime: b_2.a_2, availableCommands: o0_2.a_2) {
    }

    override fun h(eventTime: b_2.a_2) {
    }

    override fun h0(eventTime: b_2.a_2) {
    }

    override fun i(reason: Int, oldPosition: o0_2.d_2, newPosition: o0_2.d_2, eventTime: b_2.a_2) {
    }

    override fun i0(eventTime: b_2.a_2, decoderName: String) {
    }

    override fun j(eventTime: b_2.a_2) {
    }

    override fun j0(eventTime: b_2.a_2, decoderName: String) {
    }

    override fun k(eventTime: b_2.a_2, loadEventInfo: q_2, mediaLoadData: t_2) {
    }

    override fun k0(eventTime: b_2.a_2) {
    }

    override fun l(eventTime: b_2.a_2, loadEventInfo: q_2, mediaLoadData: t_2) {
    }

    override fun l0(eventTime: b_2.a_2) {
    }

    override fun m(eventTime: b_2.a_2, mediaLoadData: t_2) {
    }

    override fun m0(eventTime: b_2.a_2, decoderName: String) {
    }

    override fun n0(eventTime: b_2.a_2) {
    }

    override fun o0(eventTime: b_2.a_2, decoderCounters: f_2) {
    }

    override fun p(eventTime: b_2.a_2, mediaLoadData: t_2) {
    }

    override fun p0(eventTime: b_2.a_2) {
    }

    override fun q0(eventTime: b_2.a_2) {
    }

    override fun r(eventTime: b_2.a_2) {
    }

    override fun r0(eventTime: b_2.a_2, decoderName: String) {
    }

    override fun s(eventTime: b_2.a_2) {
    }

    override fun s0(eventTime: b_2.a_2) {
    }

    override fun t(eventTime: b_2.a_2) {
    }

    override fun u(eventTime: b_2.a_2, videoSize: f1_2) {
    }

    override fun x(eventTime: b_2.a_2, videoCodecError: Exception) {
    }

    override fun y(eventTime: b_2.a_2, playbackParameters: n0_2) {
    }

    override fun z(eventTime: b_2.a_2) {
    }

}
