/*
 * Renders a network picker list for onboarding. The screen gives a drilldown selection model to a
 * shared drilldown component, which calls back into a renderer for each item. The renderer maps a
 * Network to display values: name, subtitle, light avatar URL and a type label. It also wraps the
 * pick callback so the row can take a click with no argument. The list item lays these out as a
 * text column beside an avatar, while the model receives selection changes through its own
 * onSelectionChanged.
 */
package com.syrino.android.features.onboarding.external.screens.searchnetwork.screens

import app.helpers.*
import app.ui.lambdas.ActionDispatcher

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.ui.components.drilldownselection.DrilldownRendererData
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionComponent
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel
import com.syrino.android.ui.compose.components.avatar.single.BasicSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarComponent
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize
import com.syrino.android.ui.compose.components.chip.ChipComponent
import com.syrino.android.ui.compose.components.chip.ChipModel
import com.syrino.android.ui.compose.components.chip.ChipSize
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.spacer.HorizontalSpacer200
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer050
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer150
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * The name is cut to one line and the subtitle to two, each ending in an ellipsis when it
 * overflows.
 */
const val NAME_MAX_LINES = 1
const val SUBTITLE_MAX_LINES = 2
/**
 * Rows with short text still grow to at least this height, so list items stay the same size.
 */
val LIST_ITEM_MIN_HEIGHT = 140.dp

/**
 * Shows the drilldown list of networks and reports the network the user picks.
 */
@Composable
fun NetworkSearchScreen(
    drilldownSelectionModel: DrilldownSelectionModel<Network>,
    onNetworkSelected: (Network) -> Unit,
) {
    // Keying remember on the model keeps the same bound method reference across recompositions, so
    // the component gets a stable callback until a different model instance is passed.
    DrilldownSelectionComponent(
        model = drilldownSelectionModel,
        itemRenderer = { item -> NetworkRenderer(item, onNetworkSelected) },
        onSelectionChanged = remember(drilldownSelectionModel) { drilldownSelectionModel::onSelectionChanged },
    )
}

/**
 * Only the light avatar URL of the network is used for the row image.
 */
@Composable
fun NetworkRenderer(item: DrilldownRendererData.RegularItem<Network>, onClick: (Network) -> Unit) {
    // The click wrapper is remembered per onClick and item pair and cast to a no-argument lambda,
    // because NetworkSearchListItem takes onClick as () -> Unit.
    NetworkSearchListItem(
        name = item.value.name.toMNString(),
        subtitle = item.value.subtitle.toMNString(),
        avatarUrl = item.value.lightAvatarUrl,
        networkType = if (item.value.isPublic) {
            // isPublic is checked first, so a network that is both public and paid shows the
            // public label. The free label appears only when both flags are false.
            MNString.fromStringRes(R.string.network_type_public_string)
        } else if (item.value.isPaid) {
            MNString.fromStringRes(R.string.network_type_paid_string)
        } else {
            MNString.fromStringRes(R.string.network_type_free_string)
        },
        onClick = remember(onClick, item) { ActionDispatcher(onClick, item, 21) as () -> Unit },
    )
}

/**
 * All text arrives already resolved as MNString, so this layout needs no Network and can be reused
 * or tested on its own.
 */
@Composable
fun NetworkSearchListItem(
    name: MNString,
    subtitle: MNString,
    avatarUrl: String,
    networkType: MNString,
    onClick: () -> Unit,
) {
    // Because background and heightIn come before clickable, the whole minimum-height surface
    // responds to touch. Padding comes last, so the spacing lies inside the coloured, clickable
    // area.
    Row(
        modifier = Modifier
            .testTag("Network Search Result")
            .background(MNTheme.colors.surface)
            .fillMaxWidth()
            .heightIn(min = LIST_ITEM_MIN_HEIGHT)
            .clickable(onClick = onClick)
            .padding(
                horizontal = MNTheme.spaces.spacing200,
                vertical = MNTheme.spaces.spacing200,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the text column all the width left after the spacer and avatar, so long
        // names are ellipsized rather than pushing the avatar out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ChipComponent(
                model = ChipModel(
                    size = ChipSize.Small,
                    text = networkType,
                )
            )
            VerticalSpacer150()
            TextComponent(
                textModel = TextModel(
                    text = name,
                    color = getTextPrimaryColor(MNTheme),
                    maxLines = NAME_MAX_LINES,
                    overflow = TextOverflow.Ellipsis,
                ),
                typeStyle = MNTheme.typography.titleLarge,
            )
            VerticalSpacer050()
            TextComponent(
                textModel = TextModel(
                    text = subtitle,
                    color = getTextSecondaryColor(MNTheme),
                    maxLines = SUBTITLE_MAX_LINES,
                    overflow = TextOverflow.Ellipsis,
                ),
                typeStyle = MNTheme.typography.bodyMedium,
            )
        }

        HorizontalSpacer200()

        // The avatar is centred vertically on its own, while the row aligns its other children to
        // the top. The chip and text start at the top edge and the avatar sits mid-row.
        SingleAvatarComponent(
            model = SingleAvatarModel(
                image = ImageModel.simpleAvatarImageModel(imageUrl = avatarUrl),
            ),
            style = BasicSingleAvatarStyle(
                size = SingleAvatarSize.LARGE,
            ),
            modifier = Modifier.align(Alignment.CenterVertically),
        )
    }
}

// The list's header: what the search finds.
@Composable
fun NetworkSearchHeader(model: DrilldownSelectionModel<*>)
{
    // The title uses the theme's titleLarge style, the same style as each row's network name.
    androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.syrino.android.R.string.network_search_title), style = MNTheme.typography.titleLarge)
}
