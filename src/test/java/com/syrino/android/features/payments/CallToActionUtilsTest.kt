/*
 * Checks the call-to-action text a space shows in two ways: through the running app after sign-in,
 * and by calling CallToActionUtils.getSpaceCallToActionText directly on a FlexSpaceImpl built from
 * a bare SpaceData. The direct calls run while a member is signed in. In the second test the same
 * call is made before and after a join request, so the expected text depends on that member's
 * state as well as on the space's privacy and plan.
 */
package com.syrino.android.features.payments

import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.data.constants.SpacePrivacy
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CallToActionUtilsTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun shows(text: String) = assertTrue("\"$text\" on ${app.texts()}", app.isShown(text))

    @Test
    fun aSpaceShowsItsCallToAction()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/15")
        // Space 15 is opened by deep link after sign-in, so its prompt is the one shown to the
        // signed-in member.
        shows("Join this space to take part.")
        // Her own Workshop, a paid space, asks nothing of her.
        app.open("syrino://spaces/1/spaces/11")
        shows("SYRINO MAKERS")
        shows("Workshop")
        assertFalse(app.isShown("This space comes with"))
    }

    // Only privacy and the suggested plan are set, with a fresh PlanData by default; the result is
    // turned into a String so an empty text compares equal to "".
    private fun text(privacy: SpacePrivacy?, plan: PlanData = PlanData()) =
        CallToActionUtils.getSpaceCallToActionText(FlexSpaceImpl(SpaceData().also { it.privacy = privacy; it.suggestedPlan = plan })).toString()

    // Every plan made here has id 1, and only the bundle, price in cents and token gating vary;
    // for example, plan(303, 0) is a free plan of bundle 303.
    private fun plan(bundleId: Long, priceCents: Int, tokenGated: Boolean = false) =
        PlanData().also { it.id = 1; it.bundleId = bundleId; it.priceCents = priceCents; it.isTokenGated = tokenGated }

    @Test
    fun privateInvitesPaidPlansAndUnknownPrivacy()
    {
        // Grace is invited to the private Woodworking 101.
        app.launch()
        app.signIn("grace@syrino.test", "hopper12")
        app.open("syrino://spaces/1/spaces/13")
        shows("You have been invited to this private space.")
        // Secret, paid with a default plan, unknown privacy and a token-gated paid plan all give
        // empty text.
        assertEquals("", text(SpacePrivacy.SECRET))
        assertEquals("", text(SpacePrivacy.PAID))
        assertEquals("", text(null))
        assertEquals("", text(SpacePrivacy.PAID, plan(302, 500, tokenGated = true)))
        assertEquals("This space is free with its plan.", text(SpacePrivacy.PAID, plan(303, 0)))
        // Once she has asked to join Mentor Circle, its space shows nothing while she waits.
        app.open("syrino://spaces/1/bundles/303/products")
        app.click("Buy")
        // The join request is confirmed through the toast that Robolectric records, not through
        // text on the screen.
        assertTrue(ShadowToast.showedToast("You asked to join Mentor Circle. A host will approve your request."))
        assertEquals("", text(SpacePrivacy.PAID, plan(303, 0)))
    }
}
