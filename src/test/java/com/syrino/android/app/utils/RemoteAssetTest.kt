/*
 * Checks how RemoteAsset loads, preloads and logs images through Coil, using only what the
 * installed loader and a Timber tree record. setUp installs an ImageLoader whose EventListener
 * notes each request's data, counts ended requests and cancellations. It then launches the app,
 * clears what launch requested and plants the tree. tearDown undoes these in reverse. Each test
 * starts a load, then drives the main looper through waitUntil until the counters show the loads
 * have ended, and compares the recorded requests and log lines.
 */
package com.syrino.android.app.utils

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.memory.MemoryCache
import coil.request.ImageRequest
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.net.ServerSocket

// RemoteAsset's rules, with images from the server stand-in and, for the loads it forces to https,
// a port of this machine where nothing listens. The loader only notes what each request asked for.
@RunWith(RobolectricTestRunner::class)
class RemoteAssetTest
{
    private val app = AppDriver()
    // Each request's data as a string, in the order the requests started.
    private val requested = mutableListOf<String>()
    // Successes and errors both add one here, so a wait on this count can't tell which way a load
    // ended.
    private var finished = 0
    private val cancelled = mutableListOf<String>()
    // Every Timber message while the tree is planted; tests filter for those with "Image" in them.
    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree()
    {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
    }
    // The server's url is trimmed of its trailing slash so that exactly one slash joins it to the
    // path.
    private val images = app.server.url().trimEnd('/') + "/avatars/"
    // Binding port 0 gets a free port from the system, and use closes the socket at once, so loads
    // sent there fail to connect.
    private val nowhere = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/"
    // Tests compare this by identity with assertSame, so it must be the same object that
    // RemoteAsset receives.
    private val placeholder = ColorDrawable(0xff336699.toInt())

    @Before
    fun setUp()
    {
        // This runs before app.launch so the launched app gets this loader; allowHardware(false)
        // keeps decoding to software bitmaps.
        Coil.setImageLoader(ImageLoader.Builder(MBApplication.getMainContext()).allowHardware(false).eventListener(object : EventListener
        {
            override fun onStart(request: ImageRequest) { requested += request.data.toString() }
            override fun onSuccess(request: ImageRequest, result: coil.request.SuccessResult) { finished++ }
            override fun onError(request: ImageRequest, result: coil.request.ErrorResult) { finished++ }
            override fun onCancel(request: ImageRequest) { cancelled += request.data.toString() }
        }).build())
        app.launch()
        // Launch may start loads of its own; clearing here leaves only each test's requests.
        requested.clear()
        // Planted after launch, so messages logged while launching are not collected.
        Timber.plant(tree)
    }

    @After
    fun tearDown()
    {
        Timber.uproot(tree)
        // logImageLoads is shared static state that tests turn on, so it is turned off again for
        // the next test.
        RemoteAsset.logImageLoads = false
        Coil.reset()
        app.close()
    }

    private fun waitUntil(done: () -> Boolean)
    {
        // Up to 400 rounds of 25 ms, about 10 seconds. Each round checks, runs the main looper's
        // pending tasks so that callbacks posted there run, then sleeps to let background loads
        // advance.
        repeat(400) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        error("Timed out; requested $requested")
    }

    // The view is added 40 by 40 px to the activity's content, so it is laid out with a size.
    private fun shownImage() = ImageView(app.activity).also { app.activity.setContentView(FrameLayout(app.activity).apply { addView(it, 40, 40) }) }

    @Test
    fun blankUrlSetsOnlyTheDefaultAndHttpGoesAsHttps()
    {
        val image = shownImage()
        var calls = 0
        // A blank url sets the default drawable at once and starts no request, so neither action
        // runs.
        RemoteAsset.asyncLoadImage("", image, placeholder, null, MNAction { calls++ }, MNAction { calls++ })
        assertSame(placeholder, image.drawable)
        assertEquals(0, calls)
        assertTrue(requested.isEmpty() && logged.none { "Image" in it })

        RemoteAsset.logImageLoads = true
        // Success adds 10 and error adds 1. If calls ends at 1, the error action ran once and the
        // success action never ran.
        RemoteAsset.asyncLoadImage(nowhere + "photo.png", image, placeholder, null, MNAction { calls += 10 }, MNAction { calls++ })
        waitUntil { calls > 0 }
        val https = nowhere.replace("http:", "https:") + "photo.png"
        // Both values go into one list, so a failing assert shows the count and the requests
        // together.
        assertEquals(listOf(1, listOf(https)), listOf(calls, requested))
        assertSame(placeholder, image.drawable)
        assertEquals(listOf("Image asset load started -> '$https'", "Image asset load failed -> '$https'"), logged.filter { "Image" in it })
    }

    @Test
    fun animatedImageLoadsItsStillFrameAndTheFullImageOnlyWithAutoplay()
    {
        val image = shownImage()
        val gif = nowhere.replace("http:", "https:") + "loop.gif"
        var errors = 0
        RemoteAsset.asyncLoadImage(gif, image, placeholder, false, null, MNAction { errors++ })
        // With autoplay false, only the still frame is asked for, as the url with ?frame=1
        // appended.
        waitUntil { finished == 1 }
        assertEquals(listOf("$gif?frame=1"), requested)

        RemoteAsset.asyncLoadImage(gif, image, placeholder, true, null, MNAction { errors++ })
        // finished reaches 3 once the first load's request and both of the second load's requests
        // have ended. By then the error action has run once across both loads.
        waitUntil { errors == 1 && finished == 3 }
        assertEquals(listOf("$gif?frame=1", "$gif?frame=1", gif), requested)
        // The full image's request leaves the still frame's to finish.
        assertTrue(cancelled.isEmpty())
    }

    // A screen that requests are tied to; its view can go before the screen ends.
    private class Screen(base: Context, state: Lifecycle.State) : ContextWrapper(base), SubscriptionHandler
    {
        // The test moves this registry's state itself to play the screen's start and end.
        val registry = LifecycleRegistry(this).apply { currentState = state }
        override val lifecycle: Lifecycle get() = registry
        override val viewContext: Context get() = this
        // Mutable so that a test can take the view away while the screen still lives.
        override var isViewAvailable = true
    }

    @Test
    fun bitmapReachesOnlyALiveViewAndPreloadWarmsTheCache()
    {
        val answers = mutableListOf<String>()
        fun load(screen: Screen, name: String) = RemoteAsset.asyncLoadBitmap(screen, images + "makers.png",
            MNConsumer<Bitmap> { answers += "$name ${it.width}x${it.height}" }, MNAction { answers += "$name error" })

        load(Screen(app.activity, Lifecycle.State.RESUMED), "shown")
        // Screens not started yet: their loads wait, and end with the screen; told only while its view is there.
        val gone = Screen(app.activity, Lifecycle.State.CREATED).also { load(it, "gone") }
        val closing = Screen(app.activity, Lifecycle.State.CREATED).also { load(it, "closing") }
        // The view goes first, so when this screen ends, its load has nobody to tell.
        gone.isViewAvailable = false
        gone.registry.currentState = Lifecycle.State.DESTROYED
        // This screen ends with its view still there, so its load reports an error.
        closing.registry.currentState = Lifecycle.State.DESTROYED
        waitUntil { answers.size == 2 }
        // The answers are sorted because the order in which the two answers arrive is not fixed.
        assertEquals(listOf("closing error", "shown 120x40"), answers.sorted())

        val writers = images + "writers.png"
        // The app's image loader is read directly to check its memory cache. The key is the plain
        // url string.
        val cache = MBApplication.getImageLoader().memoryCache!!
        assertNull(cache[MemoryCache.Key(writers)])
        RemoteAsset.logImageLoads = true
        RemoteAsset.preloadImage(writers)
        // finished also counts the first half's ended loads, so the wait is for the total to reach
        // 2.
        waitUntil { finished == 2 }
        assertNotNull(cache[MemoryCache.Key(writers)])
        assertEquals(listOf("Image preload started -> '$writers'", "Image preload completed successfully, from NETWORK -> '$writers'"),
                     logged.filter { "Image" in it })
    }
}
