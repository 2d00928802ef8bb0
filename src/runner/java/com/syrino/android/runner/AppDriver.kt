package com.syrino.android.runner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import apiserver.ApiServer
import com.syrino.android.contexts.MainActivity
import com.google.gson.JsonParser
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.ContinuationInterceptor

/**
 * Does the device's part for the runner and the tests: starts the server stand-in on this
 * machine, points the app at it, launches MainActivity as the launcher would, and performs a
 * person's steps on what is on screen.
 */
class AppDriver : AutoCloseable
{
    val server: ApiServer = ApiServer.start(ApiServer.defaultSeed())
    private var controller: ActivityController<MainActivity>? = null
    // The app's server calls and their deliveries not yet run (its Rx tasks).
    private val busy = AtomicInteger()

    init
    {
        System.setProperty("syrino.server.url", server.url())
        // Compose's main dispatcher lives for the whole JVM, but each test starts with an empty
        // main looper: a dispatch or frame it had asked for in an earlier test never comes, and it
        // would wait for it for ever.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
            AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        RxJavaPlugins.setScheduleHandler { task ->
            busy.incrementAndGet()
            Runnable { try { task.run() } finally { busy.decrementAndGet() } }
        }
    }

    val activity: Activity
        get() = controller!!.get()

    // A launcher start, or with a URL the VIEW intent of a deep link.
    fun launch(url: String? = null): AppDriver
    {
        val intent = Intent(if (url == null) Intent.ACTION_MAIN else Intent.ACTION_VIEW)
        url?.let { intent.data = Uri.parse(it) }
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()
        return this
    }

    // A link given to the running app, as the system hands it to the activity already shown.
    fun open(url: String): AppDriver
    {
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        settle()
        return this
    }

    // Ends the activity as the system does when the app is closed, then starts it again.
    fun restart(): AppDriver
    {
        controller?.pause()?.stop()?.destroy()
        settle()
        return launch()
    }

    // The app goes to the background (stopped) and comes back (started).
    fun stop(): AppDriver
    {
        controller!!.pause().stop()
        settle()
        return this
    }

    fun start(): AppDriver
    {
        controller!!.restart().resume()
        settle()
        return this
    }

    // A request another member of network 1 makes to the server (signed in with email and
    // password), such as a chat message; the server's answer. The app hears of it as the server's
    // realtime events tell it.
    fun sendAs(email: String, password: String, path: String, json: String): String
    {
        val client = OkHttpClient()
        val type = "application/json".toMediaType()
        val base = server.url().trimEnd('/')
        val credentials = """{"email":"$email","password":"$password"}""".toRequestBody(type)
        val token = client.newCall(Request.Builder().url("$base/api/networks/1/user_access_token").post(credentials).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("access_token").asString }
        val request = Request.Builder().url("$base/${path.trimStart('/')}").header("Authorization", "Bearer $token")
            .post(json.toRequestBody(type)).build()
        val answer = client.newCall(request).execute().use { "${it.code} ${it.body?.string().orEmpty()}" }
        settle()
        return answer
    }

    // Runs the main thread until the screen has stopped changing and no request is pending.
    @OptIn(ExperimentalComposeUiApi::class)
    fun settle()
    {
        var last = ""
        var stableSince = System.currentTimeMillis()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end)
        {
            // Compose draws on Choreographer frames, which come only as the clock moves on, after
            // state written outside a composition is announced (as Compose's own test rule does).
            if (composeNodes().any())
            {
                Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                // A Compose view lays out again as it draws, which Robolectric never does: lay
                // it out here (as Compose's test rule does), or a lazy list keeps its first rows.
                composeRoots().forEach { it.measureAndLayoutForTest() }
            }
            else shadowOf(Looper.getMainLooper()).idle()
            val now = texts().joinToString("\n")
            if (now != last)
            {
                last = now
                stableSince = System.currentTimeMillis()
            }
            // A slow answer still counts as a change to come; a task never run (disposed) only for 3 s.
            else if (System.currentTimeMillis() - stableSince > (if (busy.get() > 0) 3000 else 400))
            {
                return
            }
            Thread.sleep(25)
        }
    }

    // The dialog on top: the last shown of those still showing.
    private fun dialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun roots(): List<View>
    {
        val dialog = dialog()
        return listOfNotNull(screen?.window?.decorView, controller?.get()?.window?.decorView, dialog?.window?.decorView)
    }

    // A screen of the app's own that it started over the main one (the live room), while it shows.
    var screen: Activity? = null
        get() = field?.takeUnless { it.isFinishing || it.isDestroyed }
        private set

    // Shows the screen of the app's own that the intent names.
    @Suppress("UNCHECKED_CAST")
    fun show(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { screen = it; settle() }

    // A view and the views in it that show.
    fun views(view: View): Sequence<View> = sequence {
        if (view.isShown)
        {
            yield(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
        }
    }

    private fun composeRoots(): Sequence<ViewRootForTest> = roots().asSequence().flatMap { views(it) }.filterIsInstance<ViewRootForTest>()

    // The nodes of the Compose screens shown, in drawing order.
    fun composeNodes(): Sequence<SemanticsNode> = composeRoots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    // The test tags of the Compose nodes shown.
    fun tags(): List<String> = composeNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }.toList()

    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(node)
        node.children.forEach { yieldAll(nodes(it)) }
    }

    private fun SemanticsNode.text(): String? =
        config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    // A Compose field's hint: its description, or the placeholder or label drawn inside it.
    private fun SemanticsNode.hint(): String? = config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()
        ?: children.firstNotNullOfOrNull { it.text() }

    private fun SemanticsNode.fieldText(): AnnotatedString? = config.getOrNull(SemanticsProperties.EditableText)

    // The texts on screen, fields shown with their hint.
    fun texts(): List<String> = roots().flatMap { root ->
        views(root).flatMap { view ->
            if (view is ViewRootForTest) return@flatMap nodes(view.semanticsOwner.unmergedRootSemanticsNode).mapNotNull {
                when
                {
                    it.fieldText() != null -> "[${it.hint()}: ${it.fieldText()}]"
                    it.text().isNullOrEmpty() -> null
                    else -> it.text()
                }
            }
            val it = view as? TextView ?: return@flatMap emptySequence()
            when
            {
                it is EditText -> sequenceOf("[${it.hint}: ${it.text}]")
                it.text.isNotEmpty() -> sequenceOf(it.text.toString())
                else -> emptySequence()
            }
        }.toList()
    }

    // The text of the last toast shown since the previous call, if any.
    fun takeToast(): String? = ShadowToast.getTextOfLatestToast().also { ShadowToast.reset() }

    // The intent of the next activity the app started for another app (a viewer, a player), if any.
    fun takeStartedActivity(): Intent? = controller?.get()?.let { shadowOf(it).nextStartedActivity }

    // Answers the app's newest request for a result of another app (the device's file picker) with
    // a file of this machine.
    fun pick(path: String)
    {
        val activity = controller!!.get()
        // The newest request comes first; the older ones were answered or left.
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList().firstOrNull() ?: error("Nothing asks for a file")
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(path))))
        settle()
    }

    fun isShown(text: String) = texts().any { it.contains(text) }

    // Whether text shows, waiting out a slow server first.
    fun waitFor(text: String): Boolean
    {
        repeat(20) { if (!isShown(text)) settle() }
        return isShown(text)
    }

    // Drags a screen down from what reads text (a text view, else a Compose node) and lets go (a pull to refresh).
    fun pull(text: String)
    {
        val textView = roots().flatMap { views(it).toList() }.firstOrNull { it is TextView && it.text.toString() == text }
        val (root, at) = if (textView != null)
            textView.rootView to IntArray(2).also { textView.getLocationInWindow(it) }.let { Offset(it[0] + textView.width / 2f, it[1] + textView.height / 2f) }
        else composeRoots().first { r -> nodes(r.semanticsOwner.unmergedRootSemanticsNode).any { it.text() == text } }.let { r ->
            r as View to nodes(r.semanticsOwner.unmergedRootSemanticsNode).first { it.text() == text }.boundsInRoot.center }
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 16L, action, at.x, at.y + step * 40f, 0)
            .also { root.dispatchTouchEvent(it); it.recycle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        send(MotionEvent.ACTION_DOWN, 0)
        (1..20).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, 20)
        settle()
    }

    // Clicks what reads text, or an icon described so (the title bar's Back, Close, Menu), or a tagged
    // tile; with hold, presses it long.
    fun click(text: String, hold: Boolean = false)
    {
        val action = if (hold) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        // A dialog that shows takes the taps first, then a screen over the main one, as on a device.
        val dialog = dialog()?.window?.decorView
        val shown = (listOfNotNull(dialog) + roots()).distinct().flatMap { views(it).toList() }
        val view = shown.firstOrNull { it is TextView && it !is EditText && it.text.toString() == text }
            ?: shown.firstOrNull { it.contentDescription?.toString() == text }
        if (view == null)
        {
            // A Compose node that reads text, or whose content does, clicked where it takes clicks.
            val node = composeNodes().firstOrNull { it.text() == text && it.fieldText() == null }
                ?: composeNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
                ?: composeNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == text }
            var clickable = node
            while (clickable != null && clickable.config.getOrNull(action) == null) clickable = clickable.parent
            // A tagged box around a tile that takes the clicks (a "+" tile with no text).
            if (clickable == null && node != null) clickable = nodes(node).firstOrNull { it.config.getOrNull(action) != null }
            clickable?.config?.get(action)?.action?.invoke()
                ?: error("Nothing to click reads \"$text\"; on screen: ${texts()}")
            settle()
            return
        }
        view ?: error("Nothing to click reads \"$text\"; on screen: ${texts()}")
        // A text in a row that takes the clicks is a tap on the row.
        val row = generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view
        if (hold) view.performLongClick() else row.performClick()
        settle()
    }

    fun type(field: String, text: String)
    {
        val node = composeNodes().firstOrNull { it.fieldText() != null && it.hint() == field }
        if (node != null)
        {
            node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
            settle()
            return
        }
        val view = roots().flatMap { views(it).toList() }.filterIsInstance<EditText>()
            .firstOrNull { it.hint?.toString() == field } ?: error("No field \"$field\"; on screen: ${texts()}")
        // As typed: the field's text is replaced, and the cursor stands at its end.
        view.text.replace(0, view.length(), text)
        view.setSelection(view.length())
        settle()
    }

    // The sign-in screen's steps, as a person takes them.
    fun signIn(email: String, password: String)
    {
        type("Email", email)
        type("Password", password)
        click("Sign in")
    }

    // As on a device, a dialog that shows takes the back press first.
    fun back()
    {
        val dialog = dialog()
        if (dialog != null) dialog.onBackPressed() else (activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        settle()
    }

    fun screenshot(file: File)
    {
        val root = (screen ?: activity).window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        dialog()?.window?.decorView?.let { dialog ->
            val canvas = Canvas(bitmap)
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    override fun close()
    {
        controller?.pause()?.stop()?.destroy()
        server.stop()
    }
}
