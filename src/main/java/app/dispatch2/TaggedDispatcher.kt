package app.dispatch2

import android.graphics.Canvas
import android.os.RemoteException
import android.view.Surface

import androidx.core.app.SharedElementCallback
import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.Rating
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.q_2
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.exoplayer.trackselection.c_2
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.Q_2
import androidx.media3.session.SessionResult
import androidx.media3.session.SessionToken
import androidx.media3.session.a0_2
import androidx.media3.session.d0_2
import androidx.media3.session.f0_2
import androidx.media3.session.z_2

import playback.PlaybackState
import playback.StateListener
import playback.VideoPlayer

import files.ResultCallback
import files.ResultSupplier

import coil.EventListener
import coil.request.ImageRequest

import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextChooseDialog
import com.facebook.gamingservices.ContextCreateDialog
import com.facebook.gamingservices.ContextSwitchDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.syrino.android.app.callbacks.MNResponder
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.extensions.empty
import com.syrino.android.features.settings.fragments.MigrationAuthorizationPopup
import com.syrino.android.ui.components.CheckBoxModel

import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.SentryLevel
import io.sentry.hints.Enqueable
import io.sentry.transport.AsyncHttpTransport
import io.sentry.util.HintUtils
import io.sentry.util.LogUtils

import java.io.IOException
import java.lang.reflect.Type
import java.nio.file.attribute.FileAttribute

import kotlin.text.Regex

import org.apache.commons.io.function.IOBaseStream
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOPredicate
import org.apache.commons.io.function.IORunnable
import org.apache.commons.lang3.reflect.Typed

/**
 * Shared implementation of many callback interfaces: [kind] selects the behaviour a callback
 * method runs and [wrapped] is the object that behaviour works on.
 */
class TaggedDispatcher<T>(val wrapped: Any?, val kind: Int) : MNResponder<Any?>, IOPredicate<T?>,
    IOFunction<T?, Any?>, ResultCallback, HintUtils.SentryConsumer<T?>,
    HintUtils.SentryHintFallback, Scope.IWithPropagationContext, CanvasCompat.CanvasOperation,
    SharedElementCallback.OnSharedElementsReadyListener,
    ListenerSet.Event<T?>, ListenerSet.IterationFinishedEvent<T?>, q_2<T?>, ProgressiveMediaExtractor.Factory,
    DefaultTrackSelector.TrackInfo.Factory<c_2>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, StateListener, Consumer<T?>, d0_2, a0_2, EventListener.Factory,
    Typed<T?>, DaemonRequest.Callback {
    override fun accept(o: Any?): Any? {
        when (kind) {
            0 -> {
                // The button is enabled only while the checkbox is unchecked. This branch always
                // returns true.
                val dialog: MigrationAuthorizationPopup = wrapped as MigrationAuthorizationPopup
                (dialog.buttonComponent.getModel() as ButtonModel).markEnabled(!(o as CheckBoxModel).isChecked())
                return true
            }

            else -> {
                // Strips everything except ASCII letters and spaces, for example "USB Mic 2"
                // becomes "USB Mic ", with the trailing space kept.
                val device = o as MediaDevice
                // Keep only letters and spaces of the device label
                return Regex("[^A-Za-z ]").replace(device.label, String.empty())
            }
        }
    }

    override fun test(a: T?): Boolean {
        return (wrapped as IOPredicate<T?>).b(a)
    }

    @Throws(IOException::class)
    override fun get(): FileAttribute<*> {
        when (kind) {
            3 -> {
                return wrapped as ResultSupplier
            }

            else -> {
                // Any kind other than 3 always throws. wrapped becomes the cause and may be null.
                throw IOException("Could not find user", wrapped as IOException?)
            }
        }
    }

    @Throws(IOException::class)
    override fun apply(t: T?): Any? {
        return (wrapped as IOBaseStream<*, *, *>).onClose(t as IORunnable?)
    }

    override fun accept(session: z_2) {
        when (kind) {
            18 -> {
                // A connection result that has already been applied is not applied again: the
                // second one is logged and the controller is released, leaving the earlier fields
                // untouched.
                if (session.A != null) {
                    Log.e(
                        "MCImplBase",
                        "Cannot be notified about the connection result many times. Probably a bug or malicious app."
                    )
                    session.x().release()
                    return
                }
                val result = wrapped as androidx.media3.session.b
                session.A = result.c
                session.p = result.d
                session.s = result.e
                session.t = result.f
                session.u = result.g
                // v is derived from t and u, so it must be set after both. r is built from q, s
                // and v, so it must follow them.
                session.v = z_2.q(session.t, session.u)
                session.q = result.k
                session.r = CommandButton.a(
                    session.q,
                    session.s, session.v
                )
                session.o = result.j
                // If linkToDeath fails, the controller is released and the method returns before l
                // and F are set, so x().b() never runs.
                try {
                    result.c.asBinder().linkToDeath(
                        session.g, 0
                    )
                } catch (e: RemoteException) {
                    session.x().release()
                    return
                }
                val uid = session.e.getUid()
                val packageName = session.e.getPackageName()
                val controllerCb = result.c
                val connectionHints = result.h
                session.l = SessionToken(
                    uid, result.a, result.b, packageName,
                    controllerCb, connectionHints
                )
                session.F = result.i
                // x().b() runs last, once every field, including the session token, has been
                // filled in.
                session.x().b()
            }

            else -> {
                val sessionImpl: z_2 = session
                // The incoming state is applied only when connected, when k is empty, when it is
                // newer than the current state, and when f0_2.a also accepts it. An older or equal
                // timestamp is dropped.
                if (sessionImpl.isConnected()
                    && sessionImpl.k.isEmpty()
                ) {
                    if (sessionImpl.o.c.timestamp < (wrapped as PlaybackState).timestamp) {
                        if (f0_2.a(
                                wrapped as PlaybackState?,
                                sessionImpl.o.c
                            )
                        ) {
                            session.o = session.o.f(wrapped as PlaybackState?)
                        }
                    }
                }
            }
        }
    }

    override fun run(c: Canvas) {
        NavigationView.a(wrapped as NavigationView, c)
    }

    override fun create(request: ImageRequest): EventListener {
        return wrapped as EventListener
    }

    override fun accept(context: PropagationContext?) {
        // The scope always gets a newly created PropagationContext, whatever context is passed in.
        val clonedContext = PropagationContext()
        (wrapped as IScope?)!!.setPropagationContext(clonedContext)
    }

    override fun invoke(obj: T?, flagSet: FlagSet) {
        (obj as Player.Listener).onEvents((wrapped as SimpleBasePlayer), Player.Events(flagSet))
    }

    override fun invoke(a: T?) {
        (a as Player.Listener).onTracksChanged((wrapped as Tracks?)!!)
    }

    override fun onSharedElementsReady() {
        androidx.core.app.c_2.a(wrapped as android.app.SharedElementCallback.OnSharedElementsReadyListener)
    }

    override fun accept(a: T?, klass: Class<*>) {
        // Kind 6 logs the type mismatch. Every other kind forwards only a to the wrapped nullable
        // consumer and ignores klass.
        when (kind) {
            6 -> {
                LogUtils.logNotInstanceOf(
                    klass, a,
                    (wrapped as ILogger?)!!
                )
            }

            else -> {
                (wrapped as HintUtils.SentryNullableConsumer<T?>?)!!.accept(a)
            }
        }
    }

    /**
     * Returns 1 when the codec can handle the wrapped format, otherwise 0. o1 must not be null.
     */
    override fun p(o1: T?): Int {
        val o1 = o1 as MediaCodecInfo?
        return (if ((o1!!.isFormatFunctionallySupported(wrapped as Format?)
                    )
        ) 1 else 0)
    }

    /**
     * Builds one c_2 per track in the group. maxTrackIndices must be non-null and at least
     * group.length long, or the !! or the index lookup throws.
     */
    override fun create(trackType: Int, group: TrackGroup, maxTrackIndices: IntArray?): List<c_2> {
        val definitions: ImmutableList.Builder<c_2> =
            ImmutableList.builder<c_2>()
        var i = 0
        while (i < group.length) {
            definitions.add(
                c_2(
                    trackType,
                    group,
                    i,
                    (wrapped as DefaultTrackSelector.Parameters?)!!,
                    (maxTrackIndices!!)[i]
                )
            )
            i++
        }
        return definitions.build()
    }

    override fun createProgressiveMediaExtractor(id: PlayerId?): ProgressiveMediaExtractor {
        return BundledExtractorsAdapter((wrapped as ExtractorsFactory))
    }

    override fun createAdaptiveTrackSelection(
        definition: ExoTrackSelection.Definition,
    ): ExoTrackSelection {
        // Keeps the definition's group, tracks and type, and takes the remaining argument from the
        // wrapped factory's a.
        return RandomTrackSelection(
            definition.group, definition.tracks, definition.type,
            ((wrapped as RandomTrackSelection.Factory).a))
    }

    override fun h(videoPlayer: VideoPlayer, controllerInfo: MediaSession.ControllerInfo) {
        (wrapped as Consumer<VideoPlayer>).accept(videoPlayer)
    }

    override fun e(
        iMediaSession: Q_2,
        state: MediaSession.ControllerInfo,
        sequenceNumber: Int,
    ): ListenableFuture<*>? {
        when (kind) {
            21 -> {
                return (iMediaSession as androidx.media3.session.I_2).I(
                    state,
                    (wrapped as MediaLibraryService.LibraryParams?)
                )
            }

            22 -> {
                val future: ListenableFuture<Void?>?
                if (iMediaSession.m()) {
                    future = Futures.immediateVoidFuture()
                    return future
                }
                val player = iMediaSession.s
                (wrapped as a0_2?)!!.h(player, state)
                // RESULT_SUCCESS is sent only after the wrapped h has run for the player.
                androidx.media3.session.e0.y(
                    state, sequenceNumber,
                    SessionResult(SessionResult.RESULT_SUCCESS)
                )
                future = Futures.immediateVoidFuture()
                return future
            }

            else -> {
                val session = iMediaSession.k
                // A null future from onSetRating throws here with the given message instead of
                // being returned.
                return Assertions.checkNotNull<ListenableFuture<SessionResult?>?>(
                    iMediaSession.e.onSetRating(
                        session, iMediaSession.x(state),
                        (wrapped as Rating?)!!
                    ),
                    "Callback.onSetRating must return non-null future"
                )
            }
        }
    }

    override fun onCompleted(response: GraphResponse) {
        // Kind 27 is for choose, 28 for create, and any other kind for switch.
        when (kind) {
            27 -> {
                ContextChooseDialog.a(wrapped as ContextChooseDialog, response)
            }

            28 -> {
                ContextCreateDialog.b(wrapped as ContextCreateDialog, response)
            }

            else -> {
                ContextSwitchDialog.a(wrapped as ContextSwitchDialog, response)
            }
        }
    }

    override fun accept(a: T?) {
        when (kind) {
            5 -> {
                val envelopeItem: Enqueable = a as Enqueable
                val result: AsyncHttpTransport = wrapped as AsyncHttpTransport
                // The item is marked enqueued before the debug line is logged.
                envelopeItem.markEnqueued()
                result.c.getLogger().log(SentryLevel.DEBUG, "Envelope enqueued")
            }

            else -> {
                (a as VideoPlayer).setVideoSurface((wrapped as Surface))
            }
        }
    }

    override fun getType(): Type {
        return wrapped as Type
    }
}
