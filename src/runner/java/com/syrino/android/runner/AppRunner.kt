package com.syrino.android.runner

import android.os.Looper
import android.widget.TextView
import com.syrino.android.app.managers.AppSession
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start: launches MainActivity against the server stand-in, then performs the steps of
 * the system property runner.steps (separated by the unit separator, as ./run-app passes them):
 * open:URL (at the start, the link that launches the app; later, one given to it), click:TEXT, type:FIELD=TEXT, pick:PATH (the file
 * that the device's picker gives), back, restart, wait. After the launch and each step it prints
 * the texts on screen and writes target/runner/step-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner
{
    @Test
    fun run()
    {
        val steps = System.getProperty("runner.steps").orEmpty().split('\u001f').filter { it.isNotBlank() && it != "\${steps}" }
        AppDriver().use { driver ->
            val first = steps.firstOrNull()?.takeIf { it.startsWith("open:") }
            driver.launch(first?.removePrefix("open:"))
            report(driver, 0, first ?: "launch")
            steps.drop(if (first != null) 1 else 0).forEachIndexed { index, step ->
                when
                {
                    step.startsWith("open:") -> driver.open(step.removePrefix("open:"))
                    step.startsWith("click:") -> driver.click(step.removePrefix("click:"))
                    step.startsWith("hold:") -> driver.click(step.removePrefix("hold:"), hold = true)
                    step.startsWith("pull:") -> driver.pull(step.removePrefix("pull:"))
                    step.startsWith("type:") -> step.removePrefix("type:").split("=", limit = 2).let { driver.type(it[0], it[1]) }
                    step.startsWith("pick:") -> driver.pick(step.removePrefix("pick:"))
                    step == "back" -> driver.back()
                    step == "restart" -> driver.restart()
                    step == "stop" -> driver.stop()
                    step == "start" -> driver.start()
                    // A second passes, as between a person's taps (a debounced tap is let go after it), for the
                    // server stand-in too (its video service answers a second after a post).
                    step == "wait" -> { Thread.sleep(1000); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
                    // send:EMAIL:PASSWORD:PATH=JSON, another member's request to the server.
                    step.startsWith("send:") -> step.removePrefix("send:").split(":", limit = 3).let { (email, password, rest) ->
                        rest.split("=", limit = 2).let { println("   (sent) " + driver.sendAs(email, password, it[0], it[1])) }
                    }
                    else -> error("Unknown step: $step")
                }
                report(driver, index + 1, step)
            }
        }
    }

    private fun report(driver: AppDriver, index: Int, step: String)
    {
        val file = File("target/runner/step-$index.png")
        driver.screenshot(file)
        println("== step $index: $step (session state ${AppSession.currentState}) -> ${file.path}")
        driver.texts().forEach { println("   $it") }
        driver.takeToast()?.let { println("   (toast) $it") }
        driver.takeStartedActivity()?.let { intent ->
            println("   (started) ${intent.action} ${intent.data} ${intent.type ?: ""}")
            // A screen of the app's own (the live room, say) shows over the main one until it closes, its texts printed.
            val own = intent.component?.takeIf { it.packageName == driver.activity.packageName } ?: return@let
            val screen = driver.show(intent)
            println("   (screen ${own.shortClassName}) " +
                driver.views(screen.window.decorView).filterIsInstance<TextView>().map { it.text }.joinToString(" / "))
        }
    }
}
