/*
 * Drives the signed-in app under Robolectric and checks that the title bar's menu button also
 * takes taps just outside its own bounds. The test finds the button by content description. It
 * then sends down/up pairs to the button's parent bar at points measured from the button's right
 * edge, so the bar's own touch handling decides which child gets each tap.
 */
package app.ui.lambdas

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The title bar's burger takes taps beside it too: a tap just right of the icon opens the drawer.
@RunWith(RobolectricTestRunner::class)
class TouchDelegateExpanderTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // This is a depth-first search by content description that returns the first match in child
    // order, or null when nothing in the subtree matches. The !! at the call site turns a missing
    // button into a test failure.
    private fun find(view: View, description: String): View? =
        if (view.contentDescription == description) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), description) } }

    // Both events share one timestamp and point, so the pair is a zero-length tap. Each event is
    // recycled once dispatched, and settle is called after the pair, before any assertion reads
    // the screen.
    private fun tap(view: View, x: Float, y: Float)
    {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
        }
        app.settle()
    }

    @Test
    fun tapBesideTheBurgerOpensTheDrawer()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        val burger = find(app.activity.window.decorView, "Menu")!!
        // burger.right and burger.top are relative to this parent, so the tap points are in the
        // bar's frame. For that reason the events go to the bar rather than to the burger.
        val bar = burger.parent as View
        // Past the widened edge the tap misses; within it the burger takes it.
        tap(bar, burger.right + 200f, burger.top + burger.height / 2f)
        assertFalse(app.isShown("Switch network"))
        // This point is 4 px past the right edge, at the vertical centre; a burger at top 10 with
        // height 48 gives y = 34.
        tap(bar, burger.right + 4f, burger.top + burger.height / 2f)
        assertTrue(app.texts().toString(), app.waitFor("Switch network"))
    }
}
