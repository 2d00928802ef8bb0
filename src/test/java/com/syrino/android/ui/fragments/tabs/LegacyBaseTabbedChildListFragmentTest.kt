package com.syrino.android.ui.fragments.tabs

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.runner.AppDriver
import com.syrino.android.ui.components.recycler.RecyclerModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.tabs.TabListConsumer

// A tab's list: the first load, a refresh, and a failed refresh.
@RunWith(RobolectricTestRunner::class)
class LegacyBaseTabbedChildListFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown()
    {
        runCatching { app.close() }
    }

    // A tab whose list the test answers.
    class Page : LegacyBaseTabbedChildListFragment()
    {
        var answer: Any? = listOf("Ada", "Grace")

        override fun loadList(onSuccess: MNConsumer<Any?>, onError: MNConsumer<Any?>) =
            if (answer is CommandError) onError.accept(answer) else onSuccess.accept(answer)
    }

    @Test
    fun aPageLoadsRefreshesAndReportsFailure()
    {
        app.launch()
        val page = Page()
        FragmentNavigator.showFragment(page)
        app.settle()
        assertEquals(listOf("Ada", "Grace"), page.items)
        assertFalse(page.isLoading)
        // Pull to refresh (any other kind) loads again; the result clears the loading flag and the indicator.
        page.answer = listOf("Alan")
        TabListConsumer(page, 2).accept(RecyclerModel())
        assertEquals(listOf("Alan"), page.items)
        assertFalse(page.isLoading || page.recyclerComponent.isRefreshing)
        // Unforced, a refresh waits for the load under way.
        page.isLoading = true
        page.answer = CommandError(0, "The list could not load")
        page.refreshList(false)
        assertFalse(app.isShown("The list could not load"))
        page.refreshList(true)
        app.settle()
        assertTrue(app.isShown("The list could not load"))
        assertFalse(page.isLoading || page.recyclerComponent.isRefreshing)
        assertEquals(listOf("Alan"), page.items)
    }
}
