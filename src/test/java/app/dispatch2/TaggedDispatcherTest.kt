/*
 * Tests TaggedDispatcher by building it from a captured object and an integer kind, then calling
 * one of the library interfaces it implements. Each check looks at the effect on the captured
 * object or at the return value. Every test builds real library objects (a settings popup, a
 * meeting device, media3 players and selectors, a Sentry transport and scope, a commons-io
 * stream), so the dispatcher gets the inputs those libraries produce. SurfacePlayer is the only
 * helper type, and no state is shared between tests. Robolectric supplies the main looper, which
 * the media3 objects post their work to.
 */
package app.dispatch2

import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.Surface
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.Clock
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.features.settings.fragments.MigrationAuthorizationPopup
import com.syrino.android.ui.components.CheckBoxModel
import io.sentry.ILogger
import io.sentry.RequestDetails
import io.sentry.Scope
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.hints.Enqueable
import io.sentry.transport.AsyncHttpTransport
import io.sentry.transport.RateLimiter
import io.sentry.util.HintUtils
import org.apache.commons.io.function.IOPredicate
import org.apache.commons.io.function.IOStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.nio.file.attribute.PosixFilePermissions
import java.util.stream.Stream

// TaggedDispatcher through its own public calls: the app's cases one by one, then the library
// cases whose inputs the libraries' public API builds, by library.
@RunWith(RobolectricTestRunner::class)
class TaggedDispatcherTest
{
    // A player that keeps the video output it is given.
    private class SurfacePlayer : SimpleBasePlayer(Looper.getMainLooper())
    {
        /**
         * Holds the last video output given to handleSetVideoOutput, and stays null until one
         * arrives, so aPlayerGetsTheVideoSurface can check the very instance it passed in.
         */
        var output: Any? = null

        /**
         * Advertises every command, because SimpleBasePlayer ignores calls for commands a player
         * does not list as available, and setVideoSurface would never reach handleSetVideoOutput.
         */
        override fun getState(): State =
            State.Builder().setAvailableCommands(Player.Commands.Builder().addAllCommands().build()).build()

        override fun handleSetVideoOutput(videoOutput: Any): ListenableFuture<*>
        {
            output = videoOutput
            // An already completed future tells the base player the change is done at once.
            return Futures.immediateVoidFuture()
        }
    }

    @Test
    fun theMigrationPopupsButtonIsEnabledOnlyWhileItsCheckBoxIsUnchecked()
    {
        val popup = MigrationAuthorizationPopup()
        val checkBox = CheckBoxModel()
        checkBox.isChecked = true
        // Kind 0 returns true whether the box is checked or not, and the button's enabled flag
        // comes out as the opposite of isChecked: checked here, so the next line expects it
        // disabled.
        assertEquals(true, TaggedDispatcher<Any?>(popup, 0).accept(checkBox as Any?))
        assertFalse((popup.buttonComponent.model as ButtonModel).isEnabled)
        checkBox.isChecked = false
        assertEquals(true, TaggedDispatcher<Any?>(popup, 0).accept(checkBox as Any?))
        assertTrue((popup.buttonComponent.model as ButtonModel).isEnabled)
    }

    @Test
    fun aMeetingDevicesLabelKeepsOnlyLettersAndSpaces()
    {
        // Kind 1 drops every character that is not a letter or a space: "USB Mic 2" loses only the
        // digit and keeps its trailing space, and "Built-in: Speaker" loses the hyphen and the
        // colon.
        assertEquals("USB Mic ", TaggedDispatcher<Any?>(null, 1).accept(MediaDevice("USB Mic 2") as Any?))
        assertEquals("Builtin Speaker", TaggedDispatcher<Any?>(null, 1).accept(MediaDevice("Built-in: Speaker") as Any?))
    }

    @Test
    fun aPlayerGetsTheVideoSurface()
    {
        // assertSame below checks that the player holds this same Surface object, handed over by
        // kind 0.
        val surface = Surface(SurfaceTexture(0))
        val player = SurfacePlayer()
        TaggedDispatcher<Player>(surface, 0).accept(player)
        assertSame(surface, player.output)
    }

    @Test
    fun commonsIoAndLangCases()
    {
        // Kind 0 forwards test to the captured predicate, so "a" gives true and "b" gives false.
        assertTrue(TaggedDispatcher<String>(IOPredicate<String?> { it == "a" }, 0).test("a"))
        assertFalse(TaggedDispatcher<String>(IOPredicate<String?> { it == "a" }, 0).test("b"))
        val attribute = PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------"))
        // Kind 3's get returns the captured attribute itself, not an equal one.
        assertSame(attribute, TaggedDispatcher<Any?>(attribute, 3).get())
        val cause = IOException("gone")
        // Kind 4's get throws a new IOException with its own message and the captured exception as
        // its cause.
        val thrown = runCatching { TaggedDispatcher<Any?>(cause, 4).get() }.exceptionOrNull() as IOException
        assertEquals("Could not find user", thrown.message)
        assertSame(cause, thrown.cause)
        var closed = false
        val stream = IOStream.adapt(Stream.of(1))
        // The runnable has run by the time the stream is closed, and closed is checked only after
        // stream.close().
        TaggedDispatcher<Any?>(stream, 0).apply(org.apache.commons.io.function.IORunnable { closed = true })
        stream.close()
        assertTrue(closed)
        // getType returns the captured class unchanged.
        assertSame(String::class.java, TaggedDispatcher<Any?>(String::class.java, 0).getType())
    }

    @Test
    fun sentryCases()
    {
        // Collects each message the logger receives, already formatted, so messages from the
        // transport and from the dispatcher can be checked.
        val lines = mutableListOf<String>()
        val logger = object : ILogger
        {
            override fun log(level: SentryLevel, message: String, vararg args: Any?)
            {
                // Placeholders are filled from args, and the overload without args keeps the
                // message as it is.
                lines += message.format(*args)
            }

            override fun log(level: SentryLevel, message: String, throwable: Throwable?)
            {
                lines += message
            }

            override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?)
            {
                lines += message.format(*args)
            }

            override fun isEnabled(level: SentryLevel?) = true
        }
        val options = SentryOptions()
        options.setLogger(logger)
        // Sentry passes messages through to its logger only with debug on, so without this line
        // lines would stay empty.
        options.isDebug = true
        // The transport is closed at the end of the test.
        val transport = AsyncHttpTransport(options, RateLimiter(options), { true }, RequestDetails("http://127.0.0.1/", emptyMap()))
        var enqueued = false
        // The hint's callback sets enqueued, so the test can see that kind 5 marked it.
        val item = Enqueable { enqueued = true }
        // An enqueable hint is marked and logged (kind 5); any other is logged as not one (kind 6).
        HintUtils.runIfHasType(HintUtils.createWithTypeCheckHint(item), Enqueable::class.java,
            TaggedDispatcher<Enqueable>(transport, 5), TaggedDispatcher<Enqueable>(logger, 6))
        // Both the mark and the "Envelope enqueued" message come from kind 5, which runs because
        // the hint is an Enqueable.
        assertTrue(enqueued)
        assertTrue(lines.contains("Envelope enqueued"))
        lines.clear()
        // A String hint is not an Enqueable, so kind 6 runs instead and logs one line naming both
        // the hint's class and the expected type.
        HintUtils.runIfHasType(HintUtils.createWithTypeCheckHint("text"), Enqueable::class.java,
            TaggedDispatcher<Enqueable>(transport, 5), TaggedDispatcher<Enqueable>(logger, 6))
        assertEquals(1, lines.size)
        assertTrue(lines[0], lines[0].contains("String") && lines[0].contains("Enqueable"))
        var heard: Any? = null
        // Kind 0's accept(value, type) passes only the value on to the captured consumer.
        TaggedDispatcher<Any?>(HintUtils.SentryNullableConsumer<Any?> { heard = it }, 0).accept("x", Enqueable::class.java)
        assertEquals("x", heard)
        val scope = Scope(options)
        val before = scope.propagationContext
        // The scope calls the dispatcher with its current context, and afterwards holds a
        // different context object; assertNotSame compares identity, not content.
        scope.withPropagationContext(TaggedDispatcher<Any?>(scope, 0))
        assertNotSame(before, scope.propagationContext)
        transport.close()
    }

    @Test
    fun media3Cases()
    {
        // Reuses SurfacePlayer as the player that kind 0's iteration-finished event is built from.
        val player = SurfacePlayer()
        val tracks = Tracks.EMPTY
        val heard = mutableListOf<String>()
        // Records calls in order: one entry per tracks change, then one entry when the events end,
        // noting whether a tracks change was among them.
        val listener = object : Player.Listener
        {
            override fun onTracksChanged(tracks: Tracks)
            {
                heard += "tracks"
            }

            override fun onEvents(player: Player, events: Player.Events)
            {
                heard += "events " + events.contains(Player.EVENT_TRACKS_CHANGED)
            }
        }
        // ListenerSet sends an event to each listener, then tells each which events it heard (Kotlin
        // reads the dispatcher's <T?> as another type than ListenerSet's <T>: cast).
        val listeners = ListenerSet<Player.Listener>(Looper.getMainLooper(), Clock.DEFAULT,
            TaggedDispatcher<Player.Listener>(player, 0) as ListenerSet.IterationFinishedEvent<Player.Listener>)
        listeners.add(listener)
        listeners.sendEvent(Player.EVENT_TRACKS_CHANGED, TaggedDispatcher<Player.Listener>(tracks, 0) as ListenerSet.Event<Player.Listener>)
        // Idling runs anything ListenerSet posted to the main looper, so both listener calls have
        // arrived before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // The tracks event is delivered first, and then the player-built iteration-finished event
        // reports EVENT_TRACKS_CHANGED as heard.
        assertEquals(listOf("tracks", "events true"), heard)

        val avc = Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).build()
        val codec = MediaCodecInfo.newInstance("c2.avc", MimeTypes.VIDEO_H264, MimeTypes.VIDEO_H264, null, false, false, false, false, false)
        // Scores 1 when the format's MIME type matches the codec's H.264 type, and 0 for the AAC
        // format on the next line.
        assertEquals(1, TaggedDispatcher<MediaCodecInfo>(avc, 0).getScore(codec))
        assertEquals(0, TaggedDispatcher<MediaCodecInfo>(Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).build(), 0).getScore(codec))

        val group = TrackGroup(avc, Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(640).build())
        val parameters = DefaultTrackSelector.Parameters.DEFAULT
        // Returns one info per track of the two-format group, with one support value passed per
        // track, so the size is 2.
        val infos = TaggedDispatcher<Any?>(parameters, 0).create(C.TRACK_TYPE_IMAGE, group, intArrayOf(4, 4))
        assertEquals(2, infos.size)
        // Kind 0 hands the definition to the seeded factory, which builds a RandomTrackSelection
        // over tracks 0 and 1 of the same group, so its length is 2.
        val selection = TaggedDispatcher<Any?>(RandomTrackSelection.Factory(7), 0)
            .createAdaptiveTrackSelection(ExoTrackSelection.Definition(group, 0, 1))
        assertTrue(selection is RandomTrackSelection)
        assertSame(group, selection.trackGroup)
        assertEquals(2, selection.length())

        var given: Player? = null
        // Kind 0's run gives the player to the captured consumer, and the controller info comes
        // from media3's test-only factory.
        TaggedDispatcher<Any?>(androidx.media3.common.util.Consumer<Player> { given = it }, 0)
            .run(player, androidx.media3.session.MediaSession.ControllerInfo.createTestOnlyControllerInfo(
                "app", 0, 0, 0, 0, false, android.os.Bundle()))
        assertSame(player, given)
    }
}
