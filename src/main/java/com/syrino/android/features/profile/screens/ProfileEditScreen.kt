package com.syrino.android.features.profile.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.syrino.android.R
import com.syrino.android.data.models.User
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize
import app.compose.wrappers.ComposeContentLambda
import com.syrino.android.ui.compose.components.avatar.single.BasicSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarComponent
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel
import com.syrino.android.ui.compose.components.image.ImageModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.background
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.models.ScrollTargetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.text.input.TextFieldValue
import com.syrino.android.ui.compose.components.textfield.TextFieldComponent
import com.syrino.android.ui.compose.components.textfield.TextFieldModel

// The member's avatar as the editor draws it.
@JvmField
val avatarSize = SingleAvatarSize.LARGE

/**
 * The profile editor's body: nothing until the member comes, their fields, or the error and a retry.
 */
@Composable
fun ProfileEditScreen(userState: UserState, scrollState: ScrollState, modifier: Modifier = Modifier)
{
    Box(modifier) {
        when (userState)
        {
            UserState.Empty -> Box(Modifier.fillMaxSize())
            is UserState.Error -> Column(Modifier.padding(MNTheme.spaces.spacing200)) {
                BodyText(userState.error.message.toMNString())
                SimpleButtonComponent(SimpleButtonModel(text = stringResource(2131888046), action = { userState.onRetry(userState.error) }),
                    SimplePrimaryButtonStyle(SimpleButtonSize.Medium))
            }
            is UserState.Success -> (ProfileScreenLambda(userState, scrollState, 0, 3) as @Composable () -> Unit)()
        }
    }
}

// The member's name, intro and bio, each written into the member and marking the state changed,
// then the network's custom fields; opened at a custom field, scrolled to it.
@Composable
fun EditContent(state: UserState.Success, scrollState: ScrollState)
{
    val user = state.user
    val fieldTops = state.scrollTargetState?.fieldTops ?: remember { mutableMapOf<Long, Int>() }
    Column(
        Modifier.fillMaxSize().verticalScroll(scrollState).padding(MNTheme.spaces.spacing200),
        verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing150),
    ) {
        // The header (ComposeContentLambda's default case).
        (ComposeContentLambda(user, 0, -1) as @Composable () -> Unit)()
        Row(horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing200)) {
            BodyText(stringResource(R.string.profile_followers).toMNString(), modifier = Modifier.clickable(onClick = state.onFollowersClick))
            BodyText(stringResource(R.string.profile_following).toMNString(), modifier = Modifier.clickable(onClick = state.onFollowingClick))
        }
        val fields = listOf(
            R.string.profile_edit_first_name to ProfileFieldUpdateLambda.Field.FirstName,
            R.string.profile_edit_last_name to ProfileFieldUpdateLambda.Field.LastName,
            R.string.profile_edit_intro to ProfileFieldUpdateLambda.Field.Intro,
            R.string.profile_edit_bio to ProfileFieldUpdateLambda.Field.Bio,
        )
        val values = listOf(user.firstName, user.lastName, user.introductionText, user.miniBio)
        fields.forEachIndexed { i, (label, field) ->
            val update = remember(user, field) { ProfileFieldUpdateLambda(user, field) }
            ProfileTextField(stringResource(label), values[i]) {
                update(it)
                state.changed.value = true
            }
        }
        (ProfileScreenLambda(user, { ProfileNavigationAction(27).invoke() }, 0, 1) as @Composable () -> Unit)()
        CoverPhotoSection(user, state.changed)
        // Location and personal links, each cleared by its row's action; either marks the edit changed.
        val hasLocation = state.hasLocation
        val clearLocation = remember(user) { ProfileEditActionClick(user, hasLocation, 0) }
        // A place picked in the location search is the new location (read again by its count).
        val location = remember(user, state.locationsPicked.value) { user.location }
        ClearableRow(stringResource(R.string.profile_edit_location), if (hasLocation.value) listOf(location) else emptyList(), { state.onLocationEditClick() }) {
            clearLocation.invoke()
            state.changed.value = true
        }
        val clearLinks = remember(user) { ProfileEditActionClick(user, state.changed, 2) }
        // The links editor saves them itself; the edit copy then takes them as saved. The row reads
        // them again after either change (changed may already be true when they are cleared).
        val linksSaved = remember(user) { mutableStateOf(0) }
        val links = remember(user, linksSaved.value) { user.personalLinks }
        val editLinks = {
            PersonalLinksEditFragment.create().apply {
                onSaved = { user.takeSavedPersonalLinks(it); linksSaved.value++ }
            }.show()
        }
        ClearableRow(stringResource(R.string.profile_edit_personal_links), links, editLinks) {
            clearLinks.invoke()
            linksSaved.value++
        }
        // Each custom field as its kind shows it; the one scrolled to is highlighted until that fades.
        state.customFields.forEach { customField ->
            val highlighted = (state.highlightedTarget as? ProfileEditScrollTarget.CustomField)?.customFieldId == customField.id
            Box(Modifier.onGloballyPositioned { fieldTops[customField.id] = it.positionInParent().y.toInt() }
                .background(if (highlighted) MNTheme.colors.primary.copy(alpha = 0.12f) else Color.Transparent)) {
                when (customField.type)
                {
                    CustomField.TYPE_DROPDOWN -> ComposableSlot(CustomFieldDropdownContent(customField, state))
                    // Drawn again from the start when its answer changes (its body is a remembered lambda).
                    CustomField.TYPE_LONG_TEXT -> key(customField.value) { ComposableSlot(CustomFieldLongTextContent(customField, state)) }
                    else -> ProfileTextField(customField.title, customField.value) { state.onCustomFieldTyped(customField, it) }
                }
            }
        }
    }
    val scrollTargetState = state.scrollTargetState ?: return
    ComposableSlot(ProfileEditScrollEffect(scrollState, scrollTargetState.target, scrollTargetState, rememberCoroutineScope(), 0, 0))
}

// Scrolls to the target's custom field once its fields have come and it is laid out, then tells
// scrollTargetState (which highlights it).
@Composable
fun ScrollToTarget(scrollState: ScrollState, target: ProfileEditScrollTarget, scrollTargetState: ScrollTargetState, scope: CoroutineScope)
{
    val id = (target as? ProfileEditScrollTarget.CustomField)?.customFieldId ?: return
    val top = scrollTargetState.fieldTops[id]
    val ready = scrollTargetState.isReady
    LaunchedEffect(target, top, ready) {
        if (!ready || top == null || scrollTargetState.scrolledTo === target) return@LaunchedEffect
        scrollTargetState.scrolledTo = target
        scope.launch {
            scrollState.animateScrollTo(top)
            scrollTargetState.onScrolled()
        }
    }
}

// A field read and written by its label.
@Composable
fun ProfileTextField(label: String, initial: String, modifier: Modifier = Modifier, onChange: (String) -> Unit)
{
    val model = remember(initial) { TextFieldModel().apply { inputText = TextFieldValue(initial) } }
    TextFieldComponent(model, label, modifier, onValueChange = onChange)
}

// A labelled row of values with an edit action where it has one, and a clear action while it has any.
@Composable
fun ClearableRow(label: String, values: List<String>, onEdit: (() -> Unit)? = null, onClear: () -> Unit)
{
    Column(verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050)) {
        Row(horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
            BodyText(label.toMNString(), true)
            if (onEdit != null)
            {
                val edit = stringResource(R.string.profile_edit_edit, label)
                Box(Modifier.semantics { contentDescription = edit }.clickable(onClick = onEdit)) { BodyText(edit.toMNString()) }
            }
            if (values.isNotEmpty())
            {
                val clear = stringResource(R.string.profile_edit_clear, label)
                Box(Modifier.semantics { contentDescription = clear }.clickable(onClick = onClear)) {
                    BodyText(clear.toMNString())
                }
            }
        }
        values.forEach { BodyText(it.toMNString()) }
    }
}

// A member's text typed into its field state.
@Composable
fun UserTextField(user: User, state: TextFieldState)
{
    BasicTextField(state, textStyle = MNTheme.typography.bodyMedium)
}

// The member's avatar entry: the avatar editor, which asks for the camera first.
@Composable
fun AvatarSection(user: User, onEdit: () -> Unit)
{
    ClearableRow(stringResource(R.string.profile_edit_avatar), emptyList(), onEdit) {}
}

// The cover photo picked (by its name) and the dialog that picks another.
@Composable
fun CoverPhotoSection(user: User, changed: MutableState<Boolean>)
{
    // Each pick is told (even a second one), and marks the edit changed.
    val picked = remember(user) { mutableStateOf(false, neverEqualPolicy()) }
    val pick = remember(user) { ProfileEditActionClick(user, picked, 1) }
    ClearableRow(stringResource(R.string.profile_edit_cover_photo), emptyList(), { pick.invoke() }) {}
    if (picked.value) SideEffect { changed.value = true }
    coverPhotoNumber(user.newBackground)?.let {
        BodyText(stringResource(R.string.cover_photo_name, it).toMNString())
    }
}

// The editor's header: the member's avatar and name.
@Composable
fun ProfileEditHeader(user: User)
{
    Row(horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
        SingleAvatarComponent(SingleAvatarModel(ImageModel.simpleAvatarImageModel(user.avatarUrl)), BasicSingleAvatarStyle(avatarSize))
        BodyText("${user.firstName} ${user.lastName}".toMNString())
    }
}

// The editor's previews, empty (the first commit's ProfileEditScreenPreview) and failed
// (ProfileEditErrorPreview); the first is named apart from its body's class in Kotlin.
@Composable
@JvmName("ProfileEditScreenPreview")
fun ProfileEditScreenEmptyPreview()
{
    ProfileEditScreenPreview.INSTANCE(currentComposer, 0)
}

@Composable
fun ProfileEditScreenAlternatePreview()
{
    ProfileEditErrorPreview.INSTANCE(currentComposer, 0)
}
