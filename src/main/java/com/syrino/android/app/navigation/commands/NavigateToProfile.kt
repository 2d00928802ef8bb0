package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.models.User
import com.syrino.android.features.profile.constants.ProfileScrollTarget
import com.syrino.android.features.profile.screens.MemberEventsListFragment
import com.syrino.android.features.profile.screens.ProfileFragment
import com.syrino.android.features.profile.screens.YourProfileFragment
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

/**
 * Opens a member's profile (the current member's by default), at scrollTarget when given. With
 * verifyFirst the member is looked up first, so a member who is gone fails here instead of opening
 * an empty profile.
 */
class NavigateToProfile @JvmOverloads constructor(
        val userId: Long = User.current().id,
        val scrollTarget: ProfileScrollTarget? = null,
        val verifyFirst: Boolean = false,
        override val onSuccess: MNAction = MNAction {},
        override val onError: MNConsumer<in CommandError>? = null,
) : NavigationCommand()
{
    override fun execute()
    {
        if (!verifyFirst)
        {
            open()
            return
        }
        if (showProgressDialog) LoadingDialog.showDark()
        NetworkPresenter.getMember(null, userId, {
            LoadingDialog.close()
            open()
        }, {
            LoadingDialog.close()
            if (onError != null) MNCallback.safeInvoke(onError, it) else DialogUtil.showError(it)
        })
    }

    private fun open()
    {
        // The current member opens their own profile screen, unless at a scroll target.
        if (userId == User.current().id && scrollTarget == null) YourProfileFragment.create().show()
        else ProfileFragment.create(userId, scrollTarget).show()
        // A member's events open as their own list, over their profile scrolled to them.
        if (scrollTarget == ProfileScrollTarget.EVENTS) MemberEventsListFragment.create(MemberData().also { it.id = userId }).show()
        MNCallback.safeInvoke(onSuccess)
    }
}
