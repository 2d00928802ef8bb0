/*
 * Composable toolbar content that draws a profile according to the current person state. Empty
 * shows a placeholder and triggers a refresh, Error shows a centered retry button, Loading shows
 * an empty box, and Success hands almost every held field on to Profile. The Empty and Error
 * branches only use the effect key, the coroutine scope, the refresh callback and the error state
 * itself.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.syrino.android.app.scope.MNUserScope
import com.syrino.android.features.profile.models.FollowButtonState
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.SimilaritiesState
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarLayoutScope
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarLayoutState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileCollapsingContent(
    val personState: PersonState,
    val effectKey: Long,
    val scope: CoroutineScope,
    val onRefresh: () -> Unit,
    val userScope: MNUserScope,
    val scrollState: ScrollState,
    val supplementalData: SupplementalDataState,
    val similaritiesState: SimilaritiesState,
    val followButtonState: FollowButtonState,
    val toolbarState: CollapsingToolbarLayoutState,
    val isOwnProfile: Boolean,
    val onEdit: () -> Unit,
) : @Composable (CollapsingToolbarLayoutScope) -> Unit {

    @Composable
    @Suppress("CyclomaticComplexMethod")
    override fun invoke(toolbarScope: CollapsingToolbarLayoutScope) {
        when (personState) {
            PersonState.Empty -> {
                Box(Modifier)
                // Keyed on effectKey, so the refresh starts once when this branch enters
                // composition and again each time effectKey changes while the state stays Empty.
                LaunchedEffect(effectKey) {
                    // The refresh is launched in the held scope, not the effect's own scope, so
                    // leaving the Empty branch does not cancel a refresh that has already started.
                    scope.launch { onRefresh() }
                }
            }
            is PersonState.Error -> {
                val label = stringResource(2131888046)
                // Remembered per scope and error state, so the retry action object is rebuilt only
                // when one of them changes, not on every recomposition.
                val onRetry = remember(scope, personState) {
                    ProfileScopeAction(scope, personState, 4)
                }
                SimpleButtonComponent(
                    model = SimpleButtonModel(text = label, action = onRetry),
                    style = SimplePrimaryButtonStyle(size = SimpleButtonSize.Medium),
                    modifier = with(toolbarScope) {
                        // align is taken from the toolbar layout scope, which centers the retry
                        // button within the collapsing toolbar layout.
                        Modifier
                            .align(Alignment.Center)
                    },
                )
            }
            // Draws the same empty box as Empty, but no refresh is started, so a load in progress
            // is not triggered again.
            PersonState.Loading -> Box(Modifier)
            is PersonState.Success -> Profile(
                userScope = userScope,
                scrollState = scrollState,
                personState = personState,
                supplementalData = supplementalData,
                similaritiesState = similaritiesState,
                followButtonState = followButtonState,
                toolbarState = toolbarState,
                isOwnProfile = isOwnProfile,
                onEdit = onEdit,
            )
        }
    }
}
