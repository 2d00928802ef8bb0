package app.ui.lambdas

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The drawer lists the network's own features above its spaces, each row drawn by ComposeLambda 7; a tap opens it.
@RunWith(RobolectricTestRunner::class)
class ComposeLambdaTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun drawerShowsTheNetworksFeatures()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("Menu")
        assertTrue(app.texts().toString(), app.waitFor("Discovery"))
        listOf("Feed", "Events", "Members", "Start Here").forEach { assertTrue(it, app.isShown(it)) }
        app.click("Events")
        assertTrue(app.texts().toString(), app.waitFor("Upcoming events"))
    }
}
