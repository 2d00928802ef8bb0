package com.syrino.android.features.profile.screens

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.data.json.PersonalLinkData
import com.syrino.android.features.flexspaces.data.FlexSpaceMicroWithRoleData
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.CoroutineScope

// Opens a space of a profile's chips (ComposeLambda 12).
fun CoroutineScope.flexSpaceClicked(flexSpace: FlexSpaceMicroWithRoleData)
{
    MainContainerFragment.current()?.openSpace(flexSpace.id, MNAction { }, MNConsumer { DialogUtil.showError(it) })
}

// Opens a personal link of a profile in the browser (a link chip, ComposeLambda 13).
fun personalLinkClicked(link: PersonalLinkData) = AppUtil.launchBrowser(link.url)
