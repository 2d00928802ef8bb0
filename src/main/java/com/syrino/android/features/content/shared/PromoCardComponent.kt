/*
 * Draws a promotional card for the space in the current MNSpaceScope. The card shows the space's
 * avatar, name and subtitle, a membership chip or price tile, and up to two call-to-action
 * buttons. buildCallToActionState picks the buttons and the card's tap action from the user's
 * membership and host role and from the space's suggested plan and bundles. The chosen
 * CallToActionState lives in a MutableState shared by the handlers, which flip a button's enabled
 * flag through setButtonEnabled as navigation or the about view opens, resets or closes. The
 * public composable builds a first state at once, and the private one rebuilds it in a
 * LaunchedEffect.
 */
package com.syrino.android.features.content.shared

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.syrino.android.R
import com.syrino.android.app.models.images.ImageResourceId
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.scope.MNSpaceScope
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.BundlePlanType
import com.syrino.android.data.constants.UserRole
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.User
import com.syrino.android.features.flexspaces.data.FlexSpaceData
import com.syrino.android.presenters.utils.Log
import com.syrino.android.ui.compose.components.button.SimpleButton
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.chip.ChipComponent
import com.syrino.android.ui.compose.components.chip.ChipModel
import com.syrino.android.ui.compose.components.chip.ChipSize
import com.syrino.android.ui.compose.components.avatar.single.BasicSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarComponent
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.utils.sendNavigationCommand

import ya.ButtonStyle
import ya.CallToActionButton
import ya.CallToActionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Minimum card height for non-members, whose card keeps room for the button row at the bottom.
 */
val IS_NOT_MEMBER_CARD_HEIGHT = 240.dp
/**
 * Used both to size the buttons and to work out IS_MEMBER_CARD_HEIGHT, so changing it moves both.
 * For example, a size with a 40dp minimum height and 8dp padding would give members 240 - 40 - 16
 * = 184dp.
 */
val CALL_TO_ACTION_BUTTON_SIZE = SimpleButtonSize.Medium
// Members get no call-to-action buttons, so their card drops the button height and padding
val IS_MEMBER_CARD_HEIGHT = IS_NOT_MEMBER_CARD_HEIGHT - CALL_TO_ACTION_BUTTON_SIZE.minimumHeight - CALL_TO_ACTION_BUTTON_SIZE.padding * 2

/**
 * Preview of a contributor looking at a space whose suggested plan is flagged as a multiple-plan
 * bundle. The tile and buttons shown still depend on how User and the space answer the membership
 * and plan checks.
 */
@Composable
@Preview
fun Price_isBundleTypeMultiplePreview(modifier: Modifier = Modifier)
{
    val spaceData = FlexSpaceData()
        .apply {
            name = "The Art of Business"
            subtitle =
                "This is the Sales Pitch for a plan. Lorem ipsum dolor sit amet, beware the malevolent toast creatures of ChatToastModel. Suspendisse vitae fear the giant toast of ToastComponent placerat metus."
            avatarImageUrl = "http://anything can go here, to make the default avatar show... so hello \u2fba"
            suggestedPlanBundleMultiple = true
            suggestedPlan = PlanData().apply { id = Long.MAX_VALUE }
        }
    // The card reads the space only through this wrapper, so the flags set on spaceData reach it
    // through FlexSpaceImpl's accessors.
    val space = FlexSpaceImpl(spaceData)

    val user = User.from(UserData()
        .apply {
            membership.role = UserRole.CONTRIBUTOR
        })

    val network = Network.from(NetworkData())

    // PromoCardComponent takes space and user from this scope rather than from parameters, so the
    // preview sets up everything the card reads here.
    MNSpaceScope(space, user, network, false)
    {
        PromoCardComponent()
    }
}

/**
 * Public entry point: owns the coroutine scope and the call-to-action state, then hands both to
 * the private overload that draws the card.
 */
@Composable
fun MNSpaceScope.PromoCardComponent()
{
    // Tied to this composition, so coroutines launched by the free-plan Join button are cancelled
    // when the card leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    // remember keeps the state across recompositions, so button enable flags set by the handlers
    // are not lost when the card redraws.
    val callToActionState = remember {
        // The first build is handed a separate throwaway state, because the real one does not
        // exist yet. Handlers created here write their enabled flags to that throwaway state until
        // the LaunchedEffect in the private overload rebuilds them against the real one.
        mutableStateOf(buildCallToActionState(
            mutableStateOf(CallToActionState(primary = CallToActionButton(), secondary = CallToActionButton()) {}),
            coroutineScope))
    }

    PromoCardComponent(callToActionState, coroutineScope)
}

/**
 * Right-hand tile of the header row. Members get an admin or member chip. Non-members with a
 * non-empty suggested plan get a multiple-plan text or a Free label. In every other case nothing
 * is drawn.
 */
@Composable
private fun MNSpaceScope.CreateMembershipOrPriceTile()
{
    if (user.isFlexSpaceMember(space.id)) {
        // Only reached for members, so a host who is not a member of this space gets the price
        // tile path instead of the admin chip.
        if (user.isHost()) {
            ChipComponent(model = ChipModel(
                size = ChipSize.Medium,
                text = MNString.fromStringRes(R.string.admin),
                icon = ImageResourceId(2131231018, contentDescription = MNString.EMPTY)
            ), modifier = Modifier
                .wrapContentWidth(Alignment.End)
                .testTag("Membership to space status chip"))
        } else {
            // Both chips share one test tag, so tests can find the chip without knowing which role
            // it shows.
            ChipComponent(model = ChipModel(
                size = ChipSize.Medium,
                text = MNString.fromStringRes(R.string.member),
                icon = ImageResourceId(2131230919, contentDescription = MNString.EMPTY)
            ), modifier = Modifier
                .wrapContentWidth(Alignment.End)
                .testTag("Membership to space status chip"))
        }
    }
    else if (!space.suggestedPlan.isEmpty()) {
        // The bundle-multiple check runs before the free check, so a plan that is both shows the
        // multiple-plan text.
        if (space.isSuggestedPlanBundleMultiple()) {
            Column(modifier = Modifier
                .wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End) {

                TextComponent(TextModel(
                    text = MNString.fromStringRes(R.string.menu_multiple_plan_membership_upon_joining),
                    color = MNTheme.colors.textPrimary
                ),
                    MNTheme.typography.titleLarge,
                    modifier = Modifier
                        .semantics {})

                TextComponent(TextModel(
                    text = MNString.fromStringRes(R.string.abbreviation_available),
                    color = MNTheme.colors.textSecondary
                ),
                    MNTheme.typography.labelSmall,
                    modifier = Modifier
                        .semantics {})
            }
        } else if (space.isSuggestedPlanFree()) {
            // A paid plan that is neither a multiple bundle nor free falls through both checks and
            // leaves the tile empty.
            Box(modifier = Modifier
                .wrapContentWidth(),
                contentAlignment = Alignment.TopStart) {

                TextComponent(TextModel(
                    text = MNString.fromStringRes(R.string.free),
                    color = MNTheme.colors.textPrimary
                ),
                    MNTheme.typography.titleLarge,
                    modifier = Modifier
                        .testTag("Promo card price tile title"))
            }
        }
    }
}

/**
 * Draws the card from a state the caller owns, so the button handlers and this layout read and
 * write the same MutableState.
 */
@Composable
private fun MNSpaceScope.PromoCardComponent(
    callToActionState: MutableState<CallToActionState>,
    coroutineScope: CoroutineScope,
)
{
    // Keyed on Unit, so it runs once when the card enters composition and not on later
    // recompositions. Replacing the value rebuilds every handler with this callToActionState,
    // which is what lets their enable and disable calls affect the buttons drawn below.
    LaunchedEffect(Unit)
    {
        callToActionState.value = buildCallToActionState(callToActionState, coroutineScope)
    }

    Card(modifier = Modifier
        // A tap on the card runs its trailing action.
        .clickable { callToActionState.value.action() }
        .heightIn(
            if (user.isFlexSpaceMember(space.id))
            {
                // heightIn with one argument sets a minimum only, so a long subtitle can still
                // make the card taller.
                IS_MEMBER_CARD_HEIGHT
            } else
            {
                IS_NOT_MEMBER_CARD_HEIGHT
            }),
        shape = RoundedCornerShape(MNTheme.radii.medium),
        backgroundColor = MNTheme.colors.fill,
        border = BorderStroke(1.dp, MNTheme.colors.border),
        content = {
            Column(modifier = Modifier
                .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween)
            {
                // The space's picture, name and line about it, beside the membership or price tile.
                Row(modifier = Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200),
                    horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing200)) {
                    SingleAvatarComponent(SingleAvatarModel(ImageModel.simpleAvatarImageModel(space.avatarImageUrl)),
                        BasicSingleAvatarStyle(SingleAvatarSize.MEDIUM))
                    // The weight lets the name and subtitle take the space left between the avatar
                    // and the tile, so long text wraps instead of pushing the tile off the card.
                    Column(modifier = Modifier.weight(1f)) {
                        TextComponent(TextModel(text = MNString.fromString(space.name), color = MNTheme.colors.textPrimary),
                            MNTheme.typography.titleMedium)
                        TextComponent(TextModel(text = MNString.fromString(space.subtitle), color = MNTheme.colors.textSecondary),
                            MNTheme.typography.bodyMedium)
                    }
                    // Declared in this file with the same MNSpaceScope receiver, so it sees the
                    // same space and user as the card.
                    CreateMembershipOrPriceTile()
                }

                // SpaceBetween in the parent column pins this row to the bottom of the card, below
                // the header row.
                Row(modifier = Modifier.fillMaxWidth()) {
                    val primary = callToActionState.value.primary
                    // A slot is drawn only when its style matches the slot. Slots filled with a
                    // bare CallToActionButton() therefore render nothing unless its default style
                    // happens to match.
                    if (primary.style == ButtonStyle.PRIMARY)
                    {
                        // Passing the button itself into its own onClick lets the handler read its
                        // style and toggle the matching slot's enabled flag. Both buttons carry
                        // weight 1, so two share the row equally and one fills it.
                        SimpleButton(
                            text = primary.text,
                            size = CALL_TO_ACTION_BUTTON_SIZE,
                            onClick = { primary.onClick(primary) },
                            modifier = Modifier.weight(1f),
                            enabled = primary.enabled)
                    }

                    val secondary = callToActionState.value.secondary
                    if (secondary.style == ButtonStyle.SECONDARY)
                    {
                        SimpleButton(
                            text = secondary.text,
                            size = CALL_TO_ACTION_BUTTON_SIZE,
                            onClick = { secondary.onClick(secondary) },
                            modifier = Modifier.weight(1f),
                            enabled = secondary.enabled)
                    }
                }
            }
        })
}

/**
 * Walks an ordered chain of checks and returns the first matching configuration, so earlier
 * branches shadow later ones. Each branch's trailing lambda, the card-tap action, is the same. For
 * example, a non-member, non-host viewer of a space with an empty plan and a bundleCount() of 2
 * reaches the bundles branch and gets Join and View space.
 */
private fun MNSpaceScope.buildCallToActionState(
    callToActionState: MutableState<CallToActionState>,
    coroutineScope: CoroutineScope,
): CallToActionState
{
    // Checked first, so a member who is also a host lands here and gets two bare buttons.
    if (user.isFlexSpaceMember(space.id)) return CallToActionState(
        primary = CallToActionButton(),
        secondary = CallToActionButton())
        {
            // The tap action checks membership again when it runs rather than when the state was
            // built. A user who joins meanwhile is taken to the space instead of the about view.
            if (!user.isFlexSpaceMember(space.id))
            {
                showSpaceAboutFromButton(callToActionState)
            } else
            {
                // A bare button is passed because the card tap has no button of its own. Its style
                // decides whether setButtonEnabled changes anything.
                navigateToSpaceFromButton(callToActionState, CallToActionButton())
            }
        }
    else if (user.isHost()) return CallToActionState(
        primary = createCallToActionButton(
            R.string.fragment_promo_change_button_message,
            ButtonStyle.PRIMARY,
            {
                // Host branch, only reached by non-members: the primary opens the about view
                // marked as launched from a button, and the secondary navigates to the space.
                showSpaceAboutFromButton(callToActionState, it, launchedFromButton = true)
            }),
        secondary = createCallToActionButton(
            R.string.view_space,
            ButtonStyle.SECONDARY,
            {
                navigateToSpaceFromButton(callToActionState, it)
            }))
        {
            if (!user.isFlexSpaceMember(space.id))
            {
                showSpaceAboutFromButton(callToActionState)
            } else
            {
                navigateToSpaceFromButton(callToActionState, CallToActionButton())
            }
        }
    else if (space.suggestedPlan.isEmpty() && space.bundleCount() == 0 && space.isJoinable) return CallToActionState(
        primary = createCallToActionButton(
            R.string.join,
            ButtonStyle.PRIMARY,
            {
                // The first of three empty-plan branches, split by bundle count and joinability.
                // After all three, a space with an empty plan reaches the later checks only if
                // bundleCount() is negative.
                showSpaceAboutFromButton(callToActionState, it, launchedFromButton = true)
            }),
        secondary = createCallToActionButton(
            R.string.view_space,
            ButtonStyle.SECONDARY,
            {
                navigateToSpaceFromButton(callToActionState, it)
            }))
        {
            if (!user.isFlexSpaceMember(space.id))
            {
                showSpaceAboutFromButton(callToActionState)
            } else
            {
                navigateToSpaceFromButton(callToActionState, CallToActionButton())
            }
        }
    else if (space.suggestedPlan.isEmpty() && space.bundleCount() == 0 && !space.isJoinable) return CallToActionState(
        primary = CallToActionButton(),
        secondary = createCallToActionButton(
            R.string.view_space,
            ButtonStyle.SECONDARY,
            {
                // A space with no plan, no bundles and no way to join gets only View space, with
                // an empty primary slot.
                navigateToSpaceFromButton(callToActionState, it)
            }))
        {
            if (!user.isFlexSpaceMember(space.id))
            {
                showSpaceAboutFromButton(callToActionState)
            } else
            {
                navigateToSpaceFromButton(callToActionState, CallToActionButton())
            }
        }
    else if (space.suggestedPlan.isEmpty() && space.bundleCount() > 0) return CallToActionState(
        primary = createCallToActionButton(
            R.string.join,
            ButtonStyle.PRIMARY,
            {
                // With bundles but no suggested plan, Join still opens the about view, where the
                // offer is presumably shown.
                showSpaceAboutFromButton(callToActionState, it, launchedFromButton = true)
            }),
        secondary = createCallToActionButton(
            R.string.view_space,
            ButtonStyle.SECONDARY,
            {
                navigateToSpaceFromButton(callToActionState, it)
            }))
        {
            if (!user.isFlexSpaceMember(space.id))
            {
                showSpaceAboutFromButton(callToActionState)
            } else
            {
                navigateToSpaceFromButton(callToActionState, CallToActionButton())
            }
        }
    else if (space.suggestedPlan.hasFreeTrial()) return CallToActionState(
        primary = createCallToActionButton(
            R.string.join,
            ButtonStyle.PRIMARY,
            {
                // From here on each branch tests one property of the suggested plan. Free trial,
                // month-year bundle, subscription, token-gated, free or non-paid, and one-time
                // purchase all map to the same Join and View space pair, in that order of checks.
                showSpaceAboutFromButton(callToActionState, it, launchedFromButton = true)
            }),
        secondary = createCallToActionButton(
            R.string.view_space,
            ButtonStyle.SECONDARY,
            {
                navigateToSpaceFromButton(callToActionState, it)
            }))
        {
            if (!user.isFlexSpaceMember(space.id))
            {
                showSpaceAboutFromButton(callToActionState)
            } else
            {
                navigateToSpaceFromButton(callToActionState, CallToActionButton())
            }
        }
    else if (space.suggestedPlanBundlePlanType == BundlePlanType.MONTH_YEAR) return CallToActionState(
        primary = createCallToActionButton(
            R.string.join,
            ButtonStyle.PRIMARY,
            {
                showSpaceAboutFromButton(callToActionState, it, launchedFromButton = true)
            }),
        secondary = createCallToActionButton(
            R.string.view_space,
            ButtonStyle.SECONDARY,
            {
                navigateToSpaceFromButton(callToActionState, it)
            }))
        {
            if (!user.isFlexSpaceMember(space.id))
            {
                showSpaceAboutFromButton(callToActionState)
            } else
            {
                navigateToSpaceFromButton(callToActionState, CallToActionButton())
            }
        }
    else if (space.isSuggestedPlanSubscription) return CallToActionState(
        primary = createCallToActionButton(
            R.string.join,
            ButtonStyle.PRIMARY,
            {
                showSpaceAboutFromButton(callToActionState, it, launchedFromButton = true)
            }),
        secondary = createCallToActionButton(
            R.string.view_space,
            ButtonStyle.SECONDARY,
            {
                navigateToSpaceFromButton(callToActionState, it)
            }))
        {
            if (!user.isFlexSpaceMember(space.id))
            {
                showSpaceAboutFromButton(callToActionState)
            } else
            {
                navigateToSpaceFromButton(callToActionState, CallToActionButton())
            }
        }
    else if (space.suggestedPlan.isTokenGated) return CallToActionState(
        primary = createCallToActionButton(
            R.string.join,
            ButtonStyle.PRIMARY,
            {
                showSpaceAboutFromButton(callToActionState, it, launchedFromButton = true)
            }),
        secondary = createCallToActionButton(
            R.string.view_space,
            ButtonStyle.SECONDARY,
            {
                navigateToSpaceFromButton(callToActionState, it)
            }))
        {
            if (!user.isFlexSpaceMember(space.id))
            {
                showSpaceAboutFromButton(callToActionState)
            } else
            {
                navigateToSpaceFromButton(callToActionState, CallToActionButton())
            }
        }
    else if (space.isSuggestedPlanFree() || space.isSuggestedPlanNonpaid()) return CallToActionState(
        primary = createCallToActionButton(
            R.string.join,
            ButtonStyle.PRIMARY,
            {
                // Unlike the other Join handlers, this one defers opening the about view to a
                // coroutine in the card's scope, so nothing runs if the card has left composition
                // first.
                coroutineScope.launch {
                    showSpaceAboutFromButton(callToActionState, it, launchedFromButton = true)
                }
            }),
        secondary = createCallToActionButton(
            R.string.view_space,
            ButtonStyle.SECONDARY,
            {
                navigateToSpaceFromButton(callToActionState, it)
            }))
        {
            if (!user.isFlexSpaceMember(space.id))
            {
                showSpaceAboutFromButton(callToActionState)
            } else
            {
                navigateToSpaceFromButton(callToActionState, CallToActionButton())
            }
        }
    else if (space.suggestedPlan.isOneTimePurchase) return CallToActionState(
        primary = createCallToActionButton(
            R.string.join,
            ButtonStyle.PRIMARY,
            {
                showSpaceAboutFromButton(callToActionState, it, launchedFromButton = true)
            }),
        secondary = createCallToActionButton(
            R.string.view_space,
            ButtonStyle.SECONDARY,
            {
                navigateToSpaceFromButton(callToActionState, it)
            }))
        {
            if (!user.isFlexSpaceMember(space.id))
            {
                showSpaceAboutFromButton(callToActionState)
            } else
            {
                navigateToSpaceFromButton(callToActionState, CallToActionButton())
            }
        }
    else
    {
        // Reached only when no earlier check matched. The space id is sent in the log so the
        // unmatched configuration can be traced.
        Log.toServer(
            Log.Label.UNABLE_TO_CALCULATE_CALL_TO_ACTION_BUTTONS,
            "Entered fallback clause. Unknown FlexSpace configuration encountered for: " + space.id + ".")
        // The fallback still lets the user reach the space, through View space alone.
        return CallToActionState(
            primary = CallToActionButton(),
            secondary = createCallToActionButton(
                R.string.view_space,
                ButtonStyle.SECONDARY,
                {
                    navigateToSpaceFromButton(callToActionState, it)
                }))
            {
                if (!user.isFlexSpaceMember(space.id))
                {
                    showSpaceAboutFromButton(callToActionState)
                } else
                {
                    navigateToSpaceFromButton(callToActionState, CallToActionButton())
                }
            }
    }
}

/**
 * Wraps a string resource, a style and a handler into a CallToActionButton. The handler receives
 * the button that was clicked, which carries the style the enable helpers need.
 */
private fun createCallToActionButton(
    @StringRes
    stringFromRes: Int,
    style: ButtonStyle,
    onClick: (CallToActionButton) -> Unit,
) : CallToActionButton
{
    return CallToActionButton(
        style = style,
        text = MNString.fromStringRes(stringFromRes),
        onClick = { button -> onClick(button) }
    )
}

/**
 * Re-enables the button, then asks the navigator to open the space. The button is disabled once
 * navigation happens and re-enabled if it resets, which blocks repeat taps while the space is
 * opening.
 */
fun MNSpaceScope.navigateToSpaceFromButton(
    callToActionState: MutableState<CallToActionState>,
    button: CallToActionButton,
)
{
    callToActionState.setButtonEnabled(button.style, true)
    // minimumResults is passed through to NavigateToSpace unchanged.
    sendNavigationCommand(NavigateToSpace(
        spaceId = space.id,
        minimumResults = true,
        onReset = {
            callToActionState.setButtonEnabled(button.style, true)
        },
        onNavigate = {
            callToActionState.setButtonEnabled(button.style, false)
        }))
}

/**
 * Follows the same enable pattern as navigateToSpaceFromButton for the space's about view:
 * disabled while it is open, enabled again on close or reset. launchedFromButton defaults to false
 * for card taps and is true when a Join or change button is tapped.
 */
private fun MNSpaceScope.showSpaceAboutFromButton(
    callToActionState: MutableState<CallToActionState>,
    button: CallToActionButton = CallToActionButton(),
    launchedFromButton: Boolean = false,
)
{
    // run makes the MutableState the receiver, so setButtonEnabled inside the callbacks updates
    // the shared card state.
    callToActionState.run {
        setButtonEnabled(button.style, true)
        space.showSpaceAbout(
            onReset = {
                setButtonEnabled(button.style, true)
            },
            onOpen = {
                setButtonEnabled(button.style, false)
            },
            onClose = {
                setButtonEnabled(button.style, true)
            },
            launchedFromButton = launchedFromButton)
    }
}

/**
 * Replaces the whole state value with a copy in which only the chosen slot's enabled flag differs.
 * Assigning a new value is what triggers recomposition of the buttons.
 */
fun MutableState<CallToActionState>.setButtonEnabled(style: ButtonStyle, enabled: Boolean)
{
    when (style)
    {
        ButtonStyle.PRIMARY ->
        {
            value = value.copy(primary = value.primary.copy(enabled = enabled))
        }
        ButtonStyle.SECONDARY ->
        {
            value = value.copy(secondary = value.secondary.copy(enabled = enabled))
        }
        // Buttons with style NONE have no slot to update, so calls made for them leave the state
        // unchanged.
        ButtonStyle.NONE ->
        {
        }
    }
}
