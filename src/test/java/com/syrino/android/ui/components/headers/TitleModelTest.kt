package com.syrino.android.ui.components.headers

import android.view.View
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.subcomponent.title.AvatarGutterModel
import com.syrino.android.ui.components.subcomponent.title.BadgeGutterModel
import com.syrino.android.ui.components.subcomponent.title.PersonGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The title bar's model on its own: the centre title kinds and the right actions by their ids, as
// screens set them (TitleComponentTest shows a screen's bar).
@RunWith(RobolectricTestRunner::class)
class TitleModelTest
{
    // Every kind of centre title takes the one title id, so each replaces the last.
    @Test
    fun eachCentreTitleReplacesTheLast()
    {
        val model = TitleModel().setTitle("Feed")
        val kinds = listOf(
            { model.setTitleIcon("Feed", R.drawable.icon_back) } to TextGutterModel::class,
            { model.setAvatarTitle("https://syrino.test/ada.png", "Ada") } to AvatarGutterModel::class,
            { model.setBadgeTitle(BadgeModel(MNString.fromString("Host"), "host")) } to BadgeGutterModel::class,
            { model.setPersonTitle(PersonThinData(), Avatar.UpdateTrackingMode.NONE) } to PersonGutterModel::class)
        for ((set, kind) in kinds)
        {
            set()
            assertTrue(kind.isInstance(model.getCenterItems().single()))
        }
    }

    // Right actions sit by their fixed ids (secondary, tertiary, then primary at the end); a click
    // reaches its handler; toggling an id the bar doesn't hold changes nothing.
    @Test
    fun rightActionsKeepTheirPlacesAndAMissingIdIsIgnored()
    {
        var clicked = ""
        val model = TitleModel()
            .setPrimaryRightTextButton("Save", MNConsumer { clicked = "save" })
            .setTertiaryRightIcon(R.drawable.icon_back, MNConsumer { clicked = "tertiary" })
            .setSecondaryRightIcon(R.drawable.icon_back, MNConsumer { clicked = "secondary" })
        assertEquals(listOf("ID:`Secondary_Right_Action`", "ID:Tertiary_Right_Action", "ID:Primary_Right_Action"),
            model.getRightItems().map { it.getId() })
        model.getRightItems().last().signalClick()
        assertEquals("save", clicked)

        model.toggleRightItemHidden("ID:Missing", true).toggleCenterItemGone("ID:Missing", true)
        assertTrue(model.getRightItems().all { it.visibility == View.VISIBLE })
        model.clearPrimaryRight().toggleBottomDivider(false)
        assertEquals(2, model.getRightItemsCount())
        assertFalse(model.getHasBottomDivider())
    }
}
