/*
 * Renders a PersonState inside one padded, full-width, centered Box and picks a single layout for
 * each state. It also provides themed previews of each state. The Error branch wires its button
 * straight to the state's onRetry, so whoever builds the state decides what a retry does. Each
 * preview builds one state and passes it through ProfilePreviewScreenPreview, which wraps the
 * screen in the ThemeSlotOne theme.
 */
package com.syrino.android.features.profile.screens.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.app.scope.MNUserScope
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.ThemeType
import com.syrino.android.data.models.Person
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.screens.BodyText
import com.syrino.android.features.profile.screens.PersonDetails
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle

// A member's profile preview: nothing before they are asked for, a note while they come, the
// error and a retry, or their name, place, points and intro.
@Composable
fun ProfilePreviewScreen(state: PersonState)
{
    // The Box centers whichever child the state produces, with spacing200 padding on every side.
    Box(Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200), contentAlignment = Alignment.Center) {
        when (state)
        {
            // Empty puts nothing in the box, so only its padding is left.
            PersonState.Empty -> Unit
            // Loading and Error pass true as BodyText's second argument, while the intro in
            // Success leaves that argument at its default.
            PersonState.Loading -> BodyText(stringResource(R.string.loading).toMNString(), true)
            is PersonState.Error -> Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
                BodyText(state.message.toMNString(), true)
                // The retry button calls the state's own onRetry, in the medium primary style.
                SimpleButtonComponent(SimpleButtonModel(text = stringResource(R.string.retry), action = state.onRetry),
                    SimplePrimaryButtonStyle(SimpleButtonSize.Medium))
            }
            is PersonState.Success -> Column(verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
                // A new MNUserScope is made from the person's id each time this branch composes,
                // and PersonDetails gets the whole Success state as well.
                PersonDetails(MNUserScope(state.person.id), state)
                // isNotBlank hides an intro that is empty or only whitespace; for example, "  "
                // shows nothing.
                if (state.person.introduction.isNotBlank()) BodyText(state.person.introduction.toMNString())
            }
        }
    }
}

// The profile preview in the app's theme (ComposeContentLambda 6 restarts it).
@Composable
fun ProfilePreviewScreenPreview(state: PersonState)
{
    MNTheme(ThemeType.ThemeSlotOne) { ProfilePreviewScreen(state) }
}

// Its four states: a member had, on the way, failed, and not asked for yet.
@Composable
fun ProfilePreviewScreenFirstPreview()
{
    // Fills a default Person through apply and sets only the fields the Success layout reads.
    val person = Person().apply {
        id = 101; firstName = "Grace"; lastName = "Hopper"; city = "Arlington"; points = 42
        introduction = "Compilers, COBOL and nanoseconds."
    }
    // The empty lambda fills Success's second parameter, so invoking it in the preview does
    // nothing.
    ProfilePreviewScreenPreview(PersonState.Success(person) {})
}

@Composable
fun ProfilePreviewScreenSecondPreview()
{
    ProfilePreviewScreenPreview(PersonState.Loading)
}

@Composable
fun ProfilePreviewScreenThirdPreview()
{
    // The error preview's retry is an empty lambda, so pressing it changes nothing.
    ProfilePreviewScreenPreview(PersonState.Error("Failed to load member") {})
}

@Composable
fun ProfilePreviewScreenFourthPreview()
{
    // With Empty, the preview shows only the padded box.
    ProfilePreviewScreenPreview(PersonState.Empty)
}
