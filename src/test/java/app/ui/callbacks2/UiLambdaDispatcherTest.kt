package app.ui.callbacks2

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.ui.views.BadgeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import pl.bclogic.pulsator4droid.library.PulsatorLayout

@RunWith(RobolectricTestRunner::class)
class UiLambdaDispatcherTest
{
    private fun tag(op: Int) = SemanticsConfiguration().also { UiLambdaDispatcher(op)(it) }[SemanticsProperties.TestTag]

    // Slide offsets negate the height, a gift gives its id, a failed command toasts its message.
    @Test
    fun valueOps()
    {
        listOf(5, 6, 18, 19).forEach { assertEquals(-120, UiLambdaDispatcher(it)(120)) }
        assertEquals(7L, UiLambdaDispatcher(2)(GiftTransactionData().apply { id = 7 }))
        UiLambdaDispatcher(3)(CommandError(500, "Could not send the gift"))
        assertEquals("Could not send the gift", ShadowToast.getTextOfLatestToast())
    }

    // The drawer pill's and top indicator's tags (any unlisted op is the bottom one), the live
    // pulsator built started from its resources, and the live badge.
    @Test
    fun viewOps()
    {
        assertEquals("Overlay Bottom Indicator", tag(29))
        assertEquals("Overlay Bottom Indicator", tag(-1))
        assertEquals("Overlay Top Indicator", tag(28))
        val pulsator = UiLambdaDispatcher(17)(ApplicationProvider.getApplicationContext()) as PulsatorLayout
        assertTrue(pulsator.isStarted)
        assertEquals(4, pulsator.count)
        assertEquals(7000, pulsator.duration)
        val badge = BadgeView(ApplicationProvider.getApplicationContext())
        UiLambdaDispatcher(11)(badge)
        assertEquals("Live", badge.text.toString())
    }
}
