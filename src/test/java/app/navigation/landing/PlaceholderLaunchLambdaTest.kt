/*
 * Signs in, finds the single MainContainerFragment in the activity's support fragment manager, and
 * checks whether its placeholder fragment is added before and after the activity is stopped and
 * started again.
 */
package app.navigation.landing

import androidx.fragment.app.FragmentActivity
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaceholderLaunchLambdaTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // Once landed, the container drops its placeholder when a screen of its own shows again.
    @Test
    fun theLandingDropsThePlaceholderOnceItsScreenShowsAgain()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        val container = (app.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MainContainerFragment>().single()
        assertTrue(container.placeholder.isAdded)
        // Stopping and restarting the activity shows the container's screen again, which is when
        // the placeholder is dropped.
        app.stop().start()
        assertFalse(container.placeholder.isAdded)
    }
}
