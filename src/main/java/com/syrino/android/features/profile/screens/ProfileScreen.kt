/*
 * Draws a member's profile under a collapsing toolbar. ProfileScreen gathers the model's states
 * into ProfileCollapsingContent and provides the model through LocalProfileModel. That lets
 * Profile's later sections (spaces, custom fields, events) read it without being passed it, and
 * they are skipped where no model is provided. Profile lays every section out in one vertical
 * scroll and picks edit or follow controls by isOwnProfile. The ScrollState and toolbar state made
 * in ProfileScreen reach EventsSection, so a profile opened at its events scrolls there once,
 * after layout.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.focus.DeferredClickHandler
import app.ui.lambdas.ComposeLambda
import app.ui.lambdas.DispatchingFunction
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.app.scope.MNUserScope
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.badges.screens.BadgeListFragment
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.flexspaces.data.FlexSpaceMicroWithRoleData
import com.syrino.android.features.profile.models.CustomFieldsPageableModel
import com.syrino.android.features.profile.models.FollowButtonState
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.ProfileScrollTargetState
import com.syrino.android.features.profile.models.SimilaritiesState
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.features.profile.viewmodels.ProfileFragmentModel
import com.syrino.android.ui.compose.components.avatar.single.BadgeSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarLayout
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarLayoutState
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarState
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import kotlinx.coroutines.launch
import wellato.BadgeItemContent

// The profile's model, for the sections ProfileCollapsingContent doesn't hand Profile (custom fields, events).
val LocalProfileModel = staticCompositionLocalOf<ProfileFragmentModel?> { null }

/**
 * A member's profile under its collapsing header: loading, the member, or a retry.
 */
@Composable
fun ProfileScreen(model: ProfileFragmentModel, isOwnProfile: Boolean, onEdit: () -> Unit)
{
    // Remembered, so the scope, the scroll position and the header's collapse survive
    // recomposition and are shared by the toolbar and the content.
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val toolbarState = remember { CollapsingToolbarLayoutState() }
    // Rebuilt on every recomposition from the model's current states; model::refresh is handed in
    // for the content to call.
    val content = ProfileCollapsingContent(
        model.personState, model.userId, scope, model::refresh, model.userScope, scrollState,
        model.supplementalDataState, model.similaritiesState, model.followButtonState, toolbarState, isOwnProfile, onEdit,
    )
    // Called as the class's own member: the compiler gives a class's composable invoke no bridge
    // from the function type.
    CompositionLocalProvider(LocalProfileModel provides model) {
        CollapsingToolbarLayout(
            state = toolbarState,
            toolbar = { (ProfileScreenLambda(model.userScope, it, 0, 5) as @Composable () -> Unit)() },
            content = { content.invoke(it) },
        )
    }
}

// The member's name over the content once the header is collapsed.
@Composable
fun CollapsingHeader(userScope: MNUserScope, toolbarState: CollapsingToolbarState)
{
    val person = userScope.person
    // Drawn only when the person is known and the header has moved (offset above 0); otherwise
    // nothing shows.
    if (person != null && toolbarState.offset > 0)
    {
        TextComponent(TextModel(person.name.toMNString(), MNTheme.colors.textPrimary), MNTheme.typography.titleMedium,
            Modifier.padding(MNTheme.spaces.spacing200))
    }
}

/**
 * Lays out a loaded profile top to bottom. The sections after the people graph need
 * LocalProfileModel, and without one the Column stops there.
 */
@Composable
fun Profile(
    userScope: MNUserScope,
    scrollState: ScrollState,
    personState: PersonState.Success,
    supplementalData: SupplementalDataState,
    similaritiesState: SimilaritiesState,
    followButtonState: FollowButtonState,
    toolbarState: CollapsingToolbarLayoutState,
    isOwnProfile: Boolean,
    onEdit: () -> Unit,
)
{
    // The scroll uses ProfileScreen's scrollState, the same one EventsSection animates when
    // scrolling to the events.
    Column(
        Modifier.fillMaxSize().verticalScroll(scrollState).padding(MNTheme.spaces.spacing200),
        verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing150),
    ) {
        (ProfileScreenLambda(userScope, personState, 0, 7) as @Composable () -> Unit)()
        // The member's links, as chips that open them (ComposeLambda 13).
        if (personState.person.personalLinksList.isNotEmpty())
        {
            @Suppress("UNCHECKED_CAST")
            FlowRow(horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100),
                content = ComposeLambda(personState.person, 13) as @Composable FlowRowScope.() -> Unit)
        }
        // An own profile gets the Edit button; any other profile gets the follow button and more
        // options.
        if (isOwnProfile)
        {
            SimpleButtonComponent(SimpleButtonModel(text = stringResource(R.string.profile_edit_title), action = onEdit),
                SimplePrimaryButtonStyle(SimpleButtonSize.Medium))
        }
        else
        {
            (ProfileScreenLambda(followButtonState, Modifier, 0, 6) as @Composable () -> Unit)()
            // Following, blocking or unblocking another member (DeferredClickHandler 10).
            val onMore = remember(personState, followButtonState) { DeferredClickHandler(personState.person, userScope, 10, followButtonState) }
            // Keyed on the userScope and not on isOwnProfile, so more options never shows for the
            // current member even when isOwnProfile is false.
            if (!userScope.isCurrentUser) SimpleButtonComponent(SimpleButtonModel(text = stringResource(R.string.member_more_options), action = onMore),
                SimplePrimaryButtonStyle(SimpleButtonSize.Medium))
        }
        SupplementalData(supplementalData)
        // Similarities are shown only on someone else's profile.
        if (!isOwnProfile) (ProfileScreenLambda(userScope, similaritiesState, 0, 8) as @Composable () -> Unit)()
        // Needs a provided model with a non-empty spaces list; if either is missing, nothing is
        // drawn.
        LocalProfileModel.current?.spaces?.takeIf { it.isNotEmpty() }?.let { SpacesSection(it) }
        // The people graph shows only when the person has people.
        if (personState.person.people.isNotEmpty()) ComposableSlot(PeopleGraphContent(personState.person))
        // return@Column ends only the Column's content, so without a provided model the custom
        // fields and events are left out and everything above still shows.
        val model = LocalProfileModel.current ?: return@Column
        // canEdit follows the userScope's isCurrentUser, not isOwnProfile; null customFields draws
        // nothing.
        model.customFields?.let { CustomFieldsSection(personState, it, model.userScope.isCurrentUser) }
        EventsSection(model.events, model.scrollTargetState, scrollState, toolbarState)
    }
}

// The spaces the member is in, as chips (ComposeLambda 12) that open them.
@Composable
fun SpacesSection(spaces: List<FlexSpaceMicroWithRoleData>)
{
    // The chip lambda is remembered per scope, so one instance serves every chip and is rebuilt
    // only if the scope changes.
    val scope = rememberCoroutineScope()
    @Suppress("UNCHECKED_CAST")
    val chip = remember(scope) { ComposeLambda(scope, 12) as @Composable (FlexSpaceMicroWithRoleData) -> Unit }
    FlowRow(horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
        // Chips keep the list's order.
        spaces.forEach { chip(it) }
    }
}

// The member's answered custom fields; on your own profile each one's edit and clear open the editor at it.
@Composable
fun CustomFieldsSection(personState: PersonState.Success, fields: CustomFieldsPageableModel, canEdit: Boolean)
{
    val scope = rememberCoroutineScope()
    // Keyed on fields, so this runs on first composition and again only when a different fields
    // object arrives, not on every recomposition.
    LaunchedEffect(fields) { ProfileLaunchAction(scope, fields.nextPageLoadStrategy, 1).invoke() }
    fields.items.forEach { field ->
        val values = if (field.type == CustomField.TYPE_DROPDOWN) field.segments.items.map(DispatchingFunction(3) as (Segment) -> String) else listOf(field.value).filter { it.isNotBlank() }
        if (canEdit)
        {
            // Remembered per person state and field; this one (0) is the row's tap and the one
            // with 1 below is its clear.
            val edit = remember(personState, field) { CustomFieldEditAction(personState, field, 0) }
            val clear = remember(personState, field) { CustomFieldEditAction(personState, field, 1) }
            ClearableRow(field.title, values, { edit.invoke() }) { clear.invoke() }
        }
        else
        {
            // Read-only: the title in secondary text, then each value; a field with no values
            // still shows its title.
            BodyText(field.title.toMNString(), true)
            values.forEach { BodyText(it.toMNString()) }
        }
    }
}

// The events the member goes to; the profile opened at them scrolls there once they are laid out.
@Composable
fun EventsSection(events: List<String>, scrollTarget: ProfileScrollTargetState?, scrollState: ScrollState, toolbarState: CollapsingToolbarLayoutState)
{
    // An empty list draws nothing and sets up no scroll, so a target set before the events arrive
    // waits until they do.
    if (events.isEmpty()) return
    val scope = rememberCoroutineScope()
    var coordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    // Each layout writes the coordinates into state, which recomposes this function so the effect
    // below can start.
    Column(Modifier.onGloballyPositioned { coordinates = it }, verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
        events.forEach { BodyText(it.toMNString()) }
    }
    // On first composition nothing is laid out yet, so the effect is set up only after the first
    // layout.
    val laidOut = coordinates ?: return
    // Keyed on isAttached, so it runs when the coordinates first arrive and again only if
    // attachment changes, not on every layout.
    LaunchedEffect(laidOut.isAttached) {
        // No target, or one already scrolled, means no scroll, so the jump happens once per target
        // state.
        if (scrollTarget == null || scrollTarget.isScrolled) return@LaunchedEffect
        // Launched in the remembered scope, so a change of the effect's key doesn't cancel a
        // scroll already running.
        scope.launch(block = ScrollToTargetAction(laidOut, scrollState, toolbarState, scrollTarget))
    }
}

// The member's name, where they are and their points.
@Composable
fun PersonDetails(userScope: MNUserScope, personState: PersonState.Success)
{
    val person = personState.person
    Column(verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050)) {
        TextComponent(TextModel(person.name.toMNString(), MNTheme.colors.textPrimary), MNTheme.typography.titleLarge)
        // Your own non-blank location shows as a clearable row; someone else's shows as plain
        // secondary text; a blank location shows nothing.
        if (person.location.isNotBlank() && userScope.isCurrentUser)
        {
            // Your location as the service guessed it: cleared and saved (DeferredClickHandler 8), then shown (9).
            val scope = rememberCoroutineScope()
            // Remembered so it survives recomposition; it is handed to the handler, and while it
            // is true the row is hidden.
            val isWorking = remember { mutableStateOf(false) }
            if (!isWorking.value) ClearableRow(stringResource(R.string.profile_edit_location), listOf(person.location)) {
                // Both handlers are built fresh on each tap and run straight away, in this order.
                DeferredClickHandler(AppSession.currentUser, scope, 8, isWorking)()
                DeferredClickHandler(scope, person, userScope)()
            }
        }
        else if (person.location.isNotBlank()) BodyText(person.location.toMNString(), true)
        // A blank city is dropped, so the line is then just the points text; otherwise the city
        // and the points text are joined by " · ".
        val details = listOfNotNull(person.city.ifBlank { null }, stringResource(R.string.profile_points, person.points))
        BodyText(details.joinToString(" · ").toMNString(), true)
    }
}

@Composable
fun FollowButton(state: FollowButtonState, modifier: Modifier)
{
    // The label flips with isFollowing; the loading flag and the click come from the state
    // unchanged.
    val label = stringResource(if (state.isFollowing) R.string.profile_following else R.string.profile_follow)
    SimpleButtonComponent(SimpleButtonModel(text = label, isLoading = state.isLoading, action = state.onClick),
        SimplePrimaryButtonStyle(SimpleButtonSize.Medium), modifier)
}

// The member's intro and badge (a tap on it opens their badges).
@Composable
fun SupplementalData(state: SupplementalDataState)
{
    when (state)
    {
        // Nothing is drawn while loading.
        SupplementalDataState.Loading -> Unit
        is SupplementalDataState.Error -> BodyText(state.error.message.toMNString(), true)
        is SupplementalDataState.Success ->
        {
            // The intro shows only when it is non-blank.
            if (state.person.introduction.isNotBlank()) ComposableSlot(SupplementalDataContent(state.person, 0))
            // The badge and the "+" tile after it (BadgeItemContent) open the member's badge list.
            if (state.person.badge.isNotBlank())
            {
                // One lambda serves both the badge and the "+" tile, so both open the same list.
                val openBadges = { BadgeListFragment.create(state.person).show() }
                LazyRow(horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100), verticalAlignment = Alignment.CenterVertically) {
                    item { Box(Modifier.clickable(onClick = openBadges)) { ComposableSlot(SupplementalDataContent(state.person, 1)) } }
                    item { Box(Modifier.testTag("More badges")) { with(BadgeItemContent(BadgeSingleAvatarStyle(SingleAvatarSize.SMALL), openBadges)) { invoke() } } }
                }
            }
        }
    }
}

// What the current member shares with this one, or a retry when asking failed.
@Composable
fun SimilaritiesSection(userScope: MNUserScope, state: SimilaritiesState)
{
    // With no person in the scope, nothing shows, not even the retry.
    val person = userScope.person ?: return
    when (state)
    {
        // Success and Error share the header; only the body under it differs.
        SimilaritiesState.Loading -> Unit
        is SimilaritiesState.Success -> SimilaritiesHeader(Modifier, person).invoke { ComposableSlot(SimilaritiesBodyContent(state)) }
        is SimilaritiesState.Error -> SimilaritiesHeader(Modifier, person).invoke { ComposableSlot(SimilaritiesButtonContent(state)) }
    }
}
