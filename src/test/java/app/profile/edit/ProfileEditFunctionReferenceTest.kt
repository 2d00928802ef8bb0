package app.profile.edit

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The editor's custom field actions, which it makes as function references of kinds 2 and 3.
@RunWith(RobolectricTestRunner::class)
class ProfileEditFunctionReferenceTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // A field's edit action in the editor points the editor at that field.
    @Test
    fun editActionInTheEditorTargetsTheField()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.waitFor("Sign out"))
        app.open("syrino://spaces/1/app-settings/profile")
        assertTrue(app.texts().toString(), app.waitFor("Edit Making"))
        app.click("Edit Making")
        app.settle()
        val model = (FragmentNavigator.getCurrentFragment() as ProfileEditFragment).viewModel
        assertEquals(44L, (model.scrollTargetState.target as ProfileEditScrollTarget.CustomField).customFieldId)
    }
}
