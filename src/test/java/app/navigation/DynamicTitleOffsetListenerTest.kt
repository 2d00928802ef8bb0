package app.navigation

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.appbar.AppBarLayout
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent
import com.syrino.android.ui.components.headers.DynamicTitleHeaderModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// How the collapsing header follows the app bar's offset.
@RunWith(RobolectricTestRunner::class)
class DynamicTitleOffsetListenerTest
{
    // A laid-out header; with scrolling, its bar scrolls away, so the range is the bar's height.
    private fun header(scrolling: Boolean): DynamicTitleHeaderComponent
    {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.component_dynamic_title_header, null)
        val header = DynamicTitleHeaderComponent(DynamicTitleHeaderModel(MNString.fromString("Workshop"), MNString.fromString("Syrino Makers")))
            .bind(view)
        if (scrolling) (header.binding.barLayout.layoutParams as AppBarLayout.LayoutParams).scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return header
    }

    @Test
    fun offsetMapsToBackgroundAlphasAndHeights()
    {
        val header = header(true)
        val b = header.binding
        val range = b.root.totalScrollRange
        assertEquals(b.barLayout.height, range)
        val listener = DynamicTitleOffsetListener(header)
        val titleHeight = b.expandedTitle.height
        assertTrue(titleHeight > 0)

        // Half collapsed: the bar keeps its background, the large parts are half faded and shrunk.
        listener.onOffsetChanged(b.root, -range / 2)
        assertEquals(0xFFFFFFFF.toInt(), (b.barLayout.background as ColorDrawable).color)
        assertEquals(0.5f, b.expandedTitle.alpha)
        assertEquals((titleHeight * 0.5f).toInt(), b.expandedTitle.layoutParams.height)
        assertEquals(-4f, b.title.alpha)
        assertEquals(0.5f, b.avatar.alpha)
        assertEquals(-b.avatarAndTagLayout.height / 2 - 8, (b.avatarAndTagLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin)

        // Fully collapsed: no background, the small title shows, the large ones take no room.
        listener.onOffsetChanged(b.root, -range)
        assertNull(b.barLayout.background)
        assertEquals(1f, b.title.alpha)
        assertEquals(0, b.expandedTitle.layoutParams.height)
        assertEquals(0, b.divider.layoutParams.height)

        // The same offset again refreshes only the small title.
        b.barLayout.setBackgroundColor(0xFF00FF00.toInt())
        b.title.alpha = 0.3f
        listener.onOffsetChanged(b.root, -range)
        assertEquals(1f, b.title.alpha)
        assertEquals(0xFF00FF00.toInt(), (b.barLayout.background as ColorDrawable).color)

        // Style 1 below a third takes the collapsed colour.
        header.barStyle = 1
        listener.onOffsetChanged(b.root, -range * 9 / 10)
        assertTrue(b.barLayout.background != null)
    }

    @Test
    fun zeroScrollRangeGivesNaNAndCollapsesTheTexts()
    {
        // Nothing scrolls, as on the space screen: range 0, so the multiplier is 0/0.
        val header = header(false)
        val b = header.binding
        assertEquals(0, b.root.totalScrollRange)
        val listener = DynamicTitleOffsetListener(header)
        listener.onOffsetChanged(b.root, 0)
        assertTrue(listener.lastMultiplier.isNaN())
        // NaN is not below a third, so the bar has its expanded background.
        assertEquals(0xFFFFFFFF.toInt(), (b.barLayout.background as ColorDrawable).color)
        assertTrue(b.title.alpha.isNaN() && b.avatar.alpha.isNaN() && b.expandedTitle.alpha.isNaN())
        // NaN heights round to 0: the large title, the context line and the divider take no room.
        assertEquals(listOf(0, 0, 0), listOf(b.expandedTitle, b.expandedContext, b.divider).map { it.layoutParams.height })
        // NaN never equals the last offset, so the same offset is laid out again in full.
        b.barLayout.background = null
        listener.onOffsetChanged(b.root, 0)
        assertTrue(b.barLayout.background != null)
    }
}
