package com.syrino.android.ui.components.headers

import android.view.View
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.indicators.data.IndicatorData
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.runner.AppDriver
import com.syrino.android.runner.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The title bars that the app's screens build from their TitleModel.
@RunWith(RobolectricTestRunner::class)
class TitleComponentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // The title bar (the include with this id) of the screen shown: its title, and its icons'
    // descriptions and the activity dot.
    private fun titleBar(id: Int): Pair<String, List<String>>
    {
        val bar = FragmentNavigator.getCurrentFragment()!!.requireView().findViewById<View>(id)!!
        return views(bar.findViewById(R.id.title_center)!!).filterIsInstance<TextView>().first().text.toString() to
            views(bar).filter { it.isShown }.mapNotNull { it.contentDescription?.toString() ?: (it as? TextView)?.text?.toString()?.takeIf { t -> t == "●" } }
    }

    @Test
    fun postTitleBarShowsThePostAndItsBackArrowReturns()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        // The main screen: the network's name and the drawer button, without a dot while nothing is new.
        assertEquals("Syrino Makers" to listOf("Menu"), titleBar(R.id.main_header))
        app.open("syrino://spaces/1/posts/1001")
        assertEquals("Show us your latest build" to listOf("Back"), titleBar(R.id.post_detail_header))
        app.click("Back")
        assertEquals("Syrino Makers" to listOf("Menu"), titleBar(R.id.main_header))
        assertFalse(app.isShown("By Grace Hopper"))
    }

    @Test
    fun drawerBadgeFollowsIndicators()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        IndicatorsRepository.updateIndicators(IndicatorData().apply { spaceId = 11; count = 2 })
        app.settle()
        assertEquals(listOf("Menu", "●"), titleBar(R.id.main_header).second)
        IndicatorsRepository.updateIndicators(IndicatorData().apply { spaceId = 11; count = 0 })
        app.settle()
        assertEquals(listOf("Menu"), titleBar(R.id.main_header).second)
        assertTrue(app.isShown("Signed in as ada@syrino.test"))
    }
}
