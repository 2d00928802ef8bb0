package com.syrino.android.features.content.posts.global.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.R
import com.syrino.android.data.models.Tag
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.content.shared.data.DraftMiveRo
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.profile.screens.BodyText
import androidx.compose.ui.res.stringResource

// Shown when no space can be posted in.
@Composable
fun SpaceSelectionEmptyState()
{
    BodyText(stringResource(R.string.list_empty).toMNString(), true)
}

// A space's row in the list of spaces to post in: a tap opens the composer of a post filed under it.
@Composable
fun SpaceSelectionItem(space: SelectableSpace, model: SpaceSelectionModel, sharedTransitionScope: SharedTransitionScope, animatedVisibilityScope: AnimatedVisibilityScope)
{
    BodyText(space.space.name.toMNString(), modifier = Modifier.clickable {
        PostFragment.create(DraftMiveRo.create().also { it.addTag(Tag.from(space.space)) }).show()
    })
}
