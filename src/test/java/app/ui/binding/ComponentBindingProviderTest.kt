/*
 * Runs the app under Robolectric, signs in, and checks search results and the notification
 * settings screen through their generated view bindings. Rows are found by view id anywhere under
 * the window's decor view, and each binding is rebuilt from the row's parent, so the checks read
 * the same fields the provider filled. The search tests also cover a segment tap, the blank and
 * no-match states, and a search scoped to one space.
 */
package app.ui.binding

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.databinding.ComponentSearchResultArticleBinding
import com.syrino.android.databinding.ComponentSearchResultMemberBinding
import com.syrino.android.runner.AppDriver
import com.syrino.android.runner.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The search rows and the settings screens bind their views through ComponentBindingProvider.
@RunWith(RobolectricTestRunner::class)
class ComponentBindingProviderTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // Collects every view under the window that has the id, in the order views returns them, so
    // lists of rows compare in that order.
    private fun shown(id: Int): List<View> = views(app.activity.window.decorView).filter { it.id == id }

    @Test
    fun searchRowsOfEachKindAndASegmentOpensItsMembers()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/1/search")
        app.type("Search posts", "solder")
        app.click("Search")
        // Each member name's parent is the row root, so binding it gives name and location
        // together.
        val members = shown(R.id.member_name).map { ComponentSearchResultMemberBinding.bind(it.parent as View) }
        assertEquals(listOf("Ada Lovelace · London", "Grace Hopper · Boston"), members.map { "${it.memberName.text} · ${it.memberLocation.text}" })
        // single fails if the search shows anything but exactly one article row.
        val article = ComponentSearchResultArticleBinding.bind(shown(R.id.article_title).single().parent as View)
        assertEquals("Soldering basics · Workshop", "${article.articleTitle.text} · ${article.articleSpace.title}")
        assertTrue(app.isShown("Soldering night"))
        // Tapping the segment opens its member list, where each row adds points after the
        // location.
        app.click("Soldering")
        assertEquals(listOf("Ada Lovelace · London · 340 points", "Grace Hopper · Boston · 520 points"),
                     app.texts().filter { it.contains(" points") })
        // The last legacy analytics event must be exactly these four strings.
        assertEquals(listOf("custom_field_segment_from_search", "click", "space", "446"), LegacyAnalytics.sentEvents.last())
        // Back on the search, the list is still what the field reads.
        app.back()
        assertTrue(app.isShown("Soldering night"))
        assertTrue(!app.isShown("Search this network"))
    }

    @Test
    fun blankTermShowsWhatCanBeSearchedAndNoMatchSaysSo()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/1/search")
        assertTrue(app.isShown("Search this network"))
        app.type("Search posts", "zzzq")
        app.click("Search")
        assertTrue(app.isShown("Nothing matches your search"))
        assertTrue(!app.isShown("Search this network"))
        // A space's search finds its posts only, and says nothing of the network's.
        app.open("syrino://spaces/1/spaces/10/search")
        // A space's search lists its posts before any term is typed.
        assertTrue(app.isShown("My first LED matrix"))
        assertTrue(!app.isShown("Search this network"))
    }

    @Test
    fun settingsScreensHaveTheSettingsTitleBarAndSwitches()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/app-settings/notifications")
        // The title is searched among the text views nested in any title_center view, so the check
        // holds whatever layout wraps the text.
        assertTrue("Notifications in Syrino Makers" in shown(R.id.title_center).flatMap { views(it) }.mapNotNull { (it as? TextView)?.text?.toString() })
        val switches = views(app.activity.window.decorView).filterIsInstance<Switch>()
        // The nine switches, in view order, are all on except the third.
        assertEquals(listOf(true, true, false, true, true, true, true, true, true), switches.map { it.isChecked })
    }
}
