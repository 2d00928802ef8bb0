/*
 * Packs many small composable bodies into one Function3 class. Each instance holds a captured
 * value and a case index. When Compose calls it with a receiver, the composer and change flags,
 * the call is forwarded to the content lambda, which picks a branch by that index. Each branch
 * casts the receiver and the capture to the types it expects, so an instance is only usable with
 * the pair its index was built for. Modifier branches return the extended Modifier, while UI
 * branches emit composables and return Unit. Indices outside 0 to 16 fall to the last branch,
 * which runs the capture as a no-argument composable.
 */
package app.ui.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.syrino.android.R
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.models.images.ImageResourceId
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.AspectRatio
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.data.constants.UserRole
import com.syrino.android.data.models.Person
import com.syrino.android.extensions.get
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragment
import com.syrino.android.features.customfields.screens.CustomFieldsDrilldownFragment
import com.syrino.android.features.drawer.components.DrawerText
import com.syrino.android.features.drawer.components.IconContainer
import com.syrino.android.features.drawer.components.getTextColorAndWeight
import com.syrino.android.features.drawer.components.globalfeature.GlobalFeatureState
import com.syrino.android.features.drawer.components.links.LinkItemIcon
import com.syrino.android.features.drawer.components.links.LinkItemState
import com.syrino.android.features.flexspaces.data.FlexSpaceMicroWithRoleData
import com.syrino.android.features.gamification.screens.ReceivedGiftsFragment
import com.syrino.android.features.profile.screens.flexSpaceClicked
import com.syrino.android.features.profile.screens.personalLinkClicked
import com.syrino.android.ui.compose.components.chip.ChipComponent
import com.syrino.android.ui.compose.components.chip.ChipModel
import com.syrino.android.ui.compose.components.chip.ChipSize
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarScope
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkScope
import com.syrino.android.ui.compose.components.embeddedlinks.Thumbnail
import com.syrino.android.ui.compose.components.embeddedlinks.space.SpaceEmbeddedLinkModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.fragments.compose.FullComposeFragment
import drawer.GlobalFeatureItemContent
import kotlinx.coroutines.CoroutineScope
import app.compose.wrappers.StreakDayState
import themecolors.getTextPrimaryColor

/**
 * Nothing checks that capture fits caseIndex when an instance is constructed, so a wrong pairing
 * shows up only when Compose invokes the lambda.
 */
class ComposeLambda(
    val capture: Any,
    val caseIndex: Int
) : Function3<Any?, Composer, Int, Any?> {

    // A composable lambda compiles to a Function3 taking the receiver, the composer and the change flags,
    // so the body below is run with the caller's composer.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composer: Composer, changed: Int): Any? =
        (content as Function3<Any?, Composer, Int, Any?>).invoke(receiver, composer, changed)

    // Each case index selects the body of one composable lambda.
    private val content: @Composable (Any?) -> Any? = { receiver ->
        when (caseIndex) {
            // Returns the receiving Modifier clipped to the captured Shape.
            0 -> with(receiver as Modifier) {
                clip(capture as Shape)
            }
            1 -> with(receiver as Modifier) {
                with(capture as StreakDayState) {
                    // A highlighted streak day gets a circle in fillButtonTheme and any other day
                    // a circle in fillSecondary. The result is the receiver with that background
                    // added.
                    if (this.highlighted) background(
                        MNTheme.colors.fillButtonTheme,
                        CircleShape
                    ) else background(
                        MNTheme.colors.fillSecondary,
                        CircleShape
                    )
                }
            }
            2 -> with(receiver as RowScope) {
                // Shows the title of the view model's custom field as primary-coloured titleMedium
                // text inside the row.
                TextComponent(
                    TextModel(
                        text = (capture as CustomFieldsDrilldownFragment).viewModel.customField.title.toMNString(),
                        textColor = getTextPrimaryColor(MNTheme)
                    ),
                    MNTheme.typography.titleMedium
                )
                // Ending with Unit gives every UI branch the same result, while the Modifier
                // branches return a Modifier.
                Unit
            }
            3 -> with(receiver as RowScope) {
                // The captured TextModel is shown as it is; only the titleMedium style is chosen
                // here.
                TextComponent(capture as TextModel, MNTheme.typography.titleMedium)
                Unit
            }
            // Passes the PaddingValues receiver to the captured fragment's Body so its content
            // gets that padding.
            4 -> with(receiver as PaddingValues) {
                (capture as ReceivedGiftsFragment).Body(
                    this
                )
                Unit
            }
            // Runs a captured composable extension on the toolbar scope passed in as receiver.
            5 -> with(receiver as CollapsingToolbarScope) {
                (capture as @Composable CollapsingToolbarScope.() -> Unit).invoke(
                    this
                )
                Unit
            }
            6 -> with(receiver as Modifier) {
                // Attaches the captured NestedScrollConnection to the receiver so that connection
                // takes part in nested scrolling.
                nestedScroll(capture as NestedScrollConnection)
            }
            7 -> with(receiver as RowScope) {
                val state = (capture as GlobalFeatureState)
                IconContainer(content = GlobalFeatureItemContent(state))
                // Colour and weight come from the selection flag, with false as the second
                // argument; the icon is drawn first and the name after it.
                val (textColor, textWeight) = getTextColorAndWeight(state.isSelected, false)
                DrawerText(state.name, textColor = textColor, textWeight = textWeight)
                Unit
            }
            8 -> with(receiver as RowScope) {
                // Link rows use the fixed LinkItemIcon and the link name, and pass no colour or
                // weight to DrawerText.
                IconContainer(content = LinkItemIcon)
                DrawerText((capture as LinkItemState).name)
                Unit
            }
            9 -> with(receiver as EmbeddedLinkScope) {
                // Within the embedded-link scope, only the thumbnail of the captured space link is
                // shown.
                Thumbnail((capture as SpaceEmbeddedLinkModel).thumbnailUrl)
                Unit
            }
            // The Modifier receiver goes unused here; the captured conversation fragment draws its
            // own Content.
            10 -> with(receiver as Modifier) {
                (capture as BaseConversationDetailFragment).Content()
                Unit
            }
            11 -> with(receiver as LazyItemScope) {
                with(capture as ConversationListFragment) {
                    // The search bar's model is cast to SearchBarModel, so it must be of that type
                    // whenever this item composes.
                    val searchBarModel = this.searchBar.model as SearchBarModel
                    if (searchBarModel.hasSearchTerm) {
                        // Remembered against the fragment, so the same clear callback is passed
                        // across recompositions until the fragment instance changes.
                        val clearSearch = remember(this) { { this.clearSearchBar() } }
                        this.SearchTermBar(onClearAction = clearSearch)
                    }
                }
                Unit
            }
            12 -> {
                // Unlike the other branches, the receiver here is the data item, a space, and the
                // capture is the CoroutineScope the click handler is called on.
                val space = receiver as FlexSpaceMicroWithRoleData
                val scope = capture as CoroutineScope
                val chipModel = ChipModel(
                    size = ChipSize.Large,
                    image = UrlImage(
                        space.avatarUrl,
                        ImageScale.FIT,
                        AspectRatio.SQUARE,
                        contentDescription = MNString.EMPTY
                    ),
                    text = space.name.toMNString(),
                    icon = when (space.role) {
                        // Only owners and admins get a badge icon. A null role, moderators and
                        // members get none.
                        null -> null
                        UserRole.OWNER -> ImageResourceId(R.drawable.ic_owner_badge, contentDescription = MNString.EMPTY)
                        UserRole.ADMIN -> ImageResourceId(R.drawable.ic_admin_badge, contentDescription = MNString.EMPTY)
                        UserRole.MODERATOR, UserRole.MEMBER -> null
                    },
                    startColor = space.color.get()
                )
                // Keyed on both scope and space, so a new click lambda is made only when either of
                // them changes, not on every recomposition.
                val onClick = remember(scope, space) {
                    { scope.flexSpaceClicked(flexSpace = space) }
                }
                ChipComponent(
                    model = chipModel,
                    onClick = onClick
                )
                Unit
            }
            13 -> with(receiver as FlowRowScope) {
                with(capture as Person) {
                    // Providers that appear more than once, so their links are labelled by title instead.
                    val repeatingLinks: MutableState<Map<String, Int>> = remember(this@with.personalLinksList) {
                        // Provider names are counted and only those seen more than once are kept.
                        // For providers A, A, B the counts are A=2 and B=1, so the map holds only
                        // A=2. The map is recomputed when the list changes.
                        mutableStateOf(this@with.personalLinksList
                            .groupingBy { it.providerName }
                            .eachCount()
                            .filter { it.value > 1 })
                    }

                    // Links from a repeated provider show their title so they can be told apart.
                    // Other links show the provider name, or the title when that name is blank. In
                    // the A, A, B example both A links show titles and B shows its provider name.
                    this@with.personalLinksList.forEach { item ->
                        val text = if (item.providerName in repeatingLinks.value) {
                            item.title
                        } else {
                            item.providerName.ifBlank { item.title }
                        }

                        // A blank favicon URL gives a chip with no image. The click lambda is
                        // remembered per link item.
                        ChipComponent(
                            model = ChipModel(
                                size = ChipSize.Large,
                                image = if (item.faviconUrl.isNotBlank()) UrlImage(
                                    item.faviconUrl,
                                    ImageScale.FIT,
                                    AspectRatio.SQUARE,
                                    contentDescription = MNString.EMPTY
                                ) else null,
                                text = text.toMNString()
                            ),
                            onClick = remember(item) { { personalLinkClicked(item) } }
                        )
                    }
                }
                Unit
            }
            // Here the roles are swapped: the capture is the RowScope and the receiver is the
            // Modifier. Weight 1f makes the element share the row's leftover width with any other
            // weighted children.
            14 -> with(capture as RowScope) {
                (receiver as Modifier).weight(1f)
            }
            // Same padding hand-off as the gifts screen, here for a full compose fragment.
            15 -> with(receiver as PaddingValues) {
                (capture as FullComposeFragment).Body(
                    this
                )
                Unit
            }
            // The same hand-off again, here for the global creation fragment.
            16 -> with(receiver as PaddingValues) {
                (capture as GlobalCreationFragment).Body(
                    this
                )
                Unit
            }
            else -> with(receiver as Unit) {
                (capture as @Composable () -> Unit).invoke()
                Unit
            }
        }
    }
}
