/*
 * Implements many unrelated callback interfaces with one class, so each callback method casts the
 * single wrapped object to the type it needs. Where several behaviours share one method, that
 * method switches on kind. Many methods reach non-public members through InternalMembersAccess by
 * name: session handlers, private fields such as random, options, instance or callback, and a
 * nested track-info constructor named by its class path. A value of the wrong type throws at its
 * cast, and a !! throws when the value is null. A kind that no when matches falls into that when's
 * else branch, so the same kind can pick different behaviour in different methods.
 */
package app.dispatch2

import android.graphics.Canvas
import android.os.RemoteException
import android.view.Surface

import androidx.InternalMembersAccess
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
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionResult
import androidx.media3.session.SessionToken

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
class TaggedDispatcher<T>(val wrapped: Any?, val kind: Int) : MNResponder<Any?, Any?>, IOPredicate<T?>,
    IOFunction<T?, Any?>, ResultCallback, HintUtils.SentryConsumer<T?>,
    HintUtils.SentryHintFallback, Scope.IWithPropagationContext,
    SharedElementCallback.OnSharedElementsReadyListener,
    ListenerSet.Event<T?>, ListenerSet.IterationFinishedEvent<T?>, ProgressiveMediaExtractor.Factory,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, Consumer<T?>, EventListener.Factory,
    Typed<T?>, DaemonRequest.Callback {
    /**
     * Kind 0 treats wrapped as the migration popup and o as its checkbox, and always returns true.
     * Every other kind treats o as a media device and returns a cleaned copy of its label.
     */
    override fun accept(o: Any?): Any? {
        when (kind) {
            0 -> {
                // A checked box disables the popup's button and an unchecked box enables it:
                // isChecked true leads to markEnabled(false).
                val dialog: MigrationAuthorizationPopup = wrapped as MigrationAuthorizationPopup
                (dialog.buttonComponent.model as ButtonModel).markEnabled(!(o as CheckBoxModel).isChecked)
                return true
            }

            else -> {
                // For the label "Mic #2 (USB)", the characters #, 2, ( and ) are removed and the
                // result is "Mic  USB", with both spaces kept.
                val device = o as MediaDevice
                // Keep only letters and spaces of the device label
                return Regex("[^A-Za-z ]").replace(device.label, String.empty())
            }
        }
    }

    /**
     * Passes the same argument to the wrapped predicate whatever kind is.
     */
    override fun test(a: T?): Boolean {
        return (wrapped as IOPredicate<T?>).test(a)
    }

    @Throws(IOException::class)
    override fun get(): FileAttribute<*> {
        // Kind 3 returns wrapped itself as the file attribute, so wrapped must be a
        // ResultSupplier. Every other kind throws an IOException whose cause is wrapped, which may
        // be null.
        when (kind) {
            3 -> {
                return wrapped as ResultSupplier
            }

            else -> {
                throw IOException("Could not find user", wrapped as IOException?)
            }
        }
    }

    @Throws(IOException::class)
    override fun apply(t: T?): Any? {
        // Registers t as a close handler on the wrapped stream and returns whatever onClose
        // returns.
        return (wrapped as IOBaseStream<*, *, *>).onClose(t as IORunnable?)
    }

    /**
     * Kind 18 calls the session's onConnected with wrapped, and any other kind calls
     * notifyPeriodicSessionPositionInfoChanged with wrapped. Both are called by name.
     */
    fun run(session: Any) {
        when (kind) {
            18 -> {
                InternalMembersAccess.run(session, "onConnected", wrapped)
            }

            else -> {
                InternalMembersAccess.run(session, "notifyPeriodicSessionPositionInfoChanged", wrapped)
            }
        }
    }

    fun run(c: Canvas) {
        // Calls the navigation view's dispatchDraw by name with the given canvas.
        InternalMembersAccess.run(wrapped as NavigationView, "dispatchDraw", c)
    }

    /**
     * The request is not examined, so every image request gets the same wrapped listener instance.
     */
    override fun create(request: ImageRequest): EventListener {
        return wrapped as EventListener
    }

    /**
     * Each call sets a newly constructed PropagationContext on the wrapped scope, which must be
     * non-null.
     */
    override fun accept(context: PropagationContext) {
        val clonedContext = PropagationContext()
        (wrapped as IScope?)!!.setPropagationContext(clonedContext)
    }

    /**
     * Turns the flag set into Player.Events and delivers it to the listener, with the wrapped
     * SimpleBasePlayer as the player.
     */
    override fun invoke(obj: T & Any, flagSet: FlagSet) {
        (obj as Player.Listener).onEvents((wrapped as SimpleBasePlayer), Player.Events(flagSet))
    }

    /**
     * Tells the listener that the tracks changed to the wrapped Tracks, which must be non-null.
     */
    override fun invoke(a: T & Any) {
        (a as Player.Listener).onTracksChanged((wrapped as Tracks?)!!)
    }

    /**
     * Forwards to a wrapped listener of the platform SharedElementCallback type, not of the
     * androidx type this class implements.
     */
    override fun onSharedElementsReady() {
        (wrapped as android.app.SharedElementCallback.OnSharedElementsReadyListener).onSharedElementsReady()
    }

    /**
     * Kind 6 uses the wrapped logger to log that a is not an instance of klass. Other kinds pass
     * only a to the wrapped nullable consumer, and klass is not used.
     */
    override fun accept(a: Any?, klass: Class<*>) {
        when (kind) {
            6 -> {
                LogUtils.logNotInstanceOf(
                    klass, a,
                    (wrapped as ILogger?)!!
                )
            }

            else -> {
                (wrapped as HintUtils.SentryNullableConsumer<Any?>?)!!.accept(a)
            }
        }
    }

    /**
     * Returns 1 when the codec reports the wrapped format as functionally supported and 0
     * otherwise. The codec info must be non-null.
     */
    fun getScore(o1: T?): Int {
        val o1 = o1 as MediaCodecInfo?
        return (if ((o1!!.isFormatFunctionallySupported(wrapped as Format)
                    )
        ) 1 else 0)
    }

    /**
     * Builds one image track info per track in the group. maxTrackIndices must be non-null and at least
     * group.length long, or the !! or the index lookup throws.
     */
    fun create(trackType: Int, group: TrackGroup, maxTrackIndices: IntArray?): List<Any> {
        val definitions: ImmutableList.Builder<Any> =
            ImmutableList.builder<Any>()
        var i = 0
        // For a group of length 3, the loop adds entries for indices 0, 1 and 2, each paired with
        // maxTrackIndices at the same index.
        while (i < group.length) {
            // The nested ImageTrackInfo class is created by its binary name, with a $ before the
            // nested name. It receives the track type, the group, the index, the wrapped
            // parameters and that index's maximum.
            definitions.add(
                InternalMembersAccess.create(
                    "androidx.media3.exoplayer.trackselection.DefaultTrackSelector\$ImageTrackInfo",
                    trackType,
                    group,
                    i,
                    (wrapped as DefaultTrackSelector.Parameters?)!!,
                    (maxTrackIndices!!)[i]
                )
            )
            i++
        }
        // The result is a Guava immutable list, so callers cannot add or remove entries.
        return definitions.build()
    }

    /**
     * Each call wraps the same extractors factory in a new BundledExtractorsAdapter, and the
     * player id plays no part.
     */
    override fun createProgressiveMediaExtractor(id: PlayerId): ProgressiveMediaExtractor {
        return BundledExtractorsAdapter((wrapped as ExtractorsFactory))
    }

    override fun createAdaptiveTrackSelection(
        definition: ExoTrackSelection.Definition,
    ): ExoTrackSelection {
        // Keeps the definition's group, tracks and type, and takes the remaining argument from the
        // wrapped factory's random.
        return RandomTrackSelection(
            definition.group, definition.tracks, definition.type,
            (InternalMembersAccess.field(wrapped as RandomTrackSelection.Factory, "random") as java.util.Random))
    }

    /**
     * Only the player reaches the wrapped consumer; the controller info is not passed on.
     */
    fun run(videoPlayer: VideoPlayer, controllerInfo: MediaSession.ControllerInfo) {
        (wrapped as Consumer<VideoPlayer>).accept(videoPlayer)
    }

    /**
     * Kind 21 asks for the library root with the wrapped params, kind 22 runs the wrapped task on
     * the session's player, and every other kind asks the session callback to set the wrapped
     * rating.
     */
    fun run(
        iMediaSession: Any,
        state: MediaSession.ControllerInfo,
        sequenceNumber: Int,
    ): ListenableFuture<*>? {
        when (kind) {
            21 -> {
                return InternalMembersAccess.run(
                    iMediaSession, "onGetLibraryRootOnHandler", state,
                    (wrapped as MediaLibraryService.LibraryParams?)
                ) as ListenableFuture<*>?
            }

            // If the session is already released, kind 22 returns a completed void future without
            // running the task or sending a result.
            22 -> {
                val future: ListenableFuture<*>?
                if (InternalMembersAccess.run(iMediaSession, "isReleased") as Boolean) {
                    future = Futures.immediateVoidFuture()
                    return future
                }
                // The wrapped task's run method is called by name with the session's player
                // wrapper and the controller info passed in.
                val player = InternalMembersAccess.run(iMediaSession, "getPlayerWrapper")
                InternalMembersAccess.run(wrapped!!, "run", player, state)
                // RESULT_SUCCESS is sent only after the wrapped task has run for the player.
                InternalMembersAccess.run(
                    Class.forName("androidx.media3.session.MediaSessionStub"), "sendSessionResult", state, sequenceNumber,
                    SessionResult(SessionResult.RESULT_SUCCESS)
                )
                future = Futures.immediateVoidFuture()
                return future
            }

            else -> {
                // The callback gets the session instance and the controller info resolved for
                // callbacks, not the one passed in. If onSetRating returns null, checkNotNull
                // throws with the given message.
                val session = InternalMembersAccess.field(iMediaSession, "instance") as MediaSession
                return Assertions.checkNotNull<ListenableFuture<SessionResult>?>(
                    (InternalMembersAccess.field(iMediaSession, "callback") as MediaSession.Callback).onSetRating(
                        session, InternalMembersAccess.run(iMediaSession, "resolveControllerInfoForCallback", state) as MediaSession.ControllerInfo,
                        (wrapped as Rating?)!!
                    ),
                    "Callback.onSetRating must return non-null future"
                )
            }
        }
    }

    /**
     * Kinds 27 and 28 pass the Graph response to the choose and create dialogs. Every other kind
     * passes it to the switch dialog.
     */
    override fun onCompleted(response: GraphResponse) {
        when (kind) {
            27 -> {
                (wrapped as ContextChooseDialog).onResponse(response)
            }

            28 -> {
                (wrapped as ContextCreateDialog).onResponse(response)
            }

            else -> {
                (wrapped as ContextSwitchDialog).onResponse(response)
            }
        }
    }

    /**
     * Kind 5 marks the envelope item enqueued, then logs a debug line through the logger in the
     * transport's options field. Other kinds set the wrapped surface on a, which must be a
     * VideoPlayer.
     */
    override fun accept(a: T & Any) {
        when (kind) {
            5 -> {
                val envelopeItem: Enqueable = a as Enqueable
                val result: AsyncHttpTransport = wrapped as AsyncHttpTransport
                envelopeItem.markEnqueued()
                (InternalMembersAccess.field(result, "options") as io.sentry.SentryOptions).getLogger().log(SentryLevel.DEBUG, "Envelope enqueued")
            }

            else -> {
                (a as VideoPlayer).setVideoSurface((wrapped as Surface))
            }
        }
    }

    /**
     * Returns wrapped as this value's reflected type, so wrapped must be a java.lang.reflect.Type.
     */
    override fun getType(): Type {
        return wrapped as Type
    }
}
