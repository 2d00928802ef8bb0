/*
 * Lists a member's badges in Compose. create puts the member's ID and first name in the arguments,
 * onViewCreated asks the model to load that ID, and Body draws from the model's error, loaded and
 * badges state. BadgeListScreen wraps the content through ScreenContentLambda 10. The heading
 * comes from app.screens.ScreenContentLambda, built with the first name, whether the member is the
 * current user, and ScreenActionThunk 1. Tapping a row hands its badge to openBadge, which passes
 * the badge's ID to DispatchingFunction 21.
 */
package com.syrino.android.features.badges.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.compose.lambdas.ScreenContentLambda
import app.screens.ScreenActionThunk
import app.screens.ThemedContentLambda
import app.ui.lambdas.ActionDispatcher
import app.ui.lambdas.DispatchingFunction
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.features.badges.components.models.BadgeListItemModel
import com.syrino.android.features.badges.viewmodels.BadgeListFragmentModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * A member's badges: the heading (BadgeListContent, through app.screens.ScreenContentLambda 0)
 * over a row per badge, which opens its details.
 */
class BadgeListFragment : MBFragment()
{
    // The model comes from ScreenActionThunk 0's factory.
    val model: BadgeListFragmentModel by lazy {
        ViewModelProvider(this, ScreenActionThunk(0).invoke() as ViewModelProvider.Factory)[BadgeListFragmentModel::class.java]
    }

    /**
     * The cast means only BadgeListItemModel values may be passed; anything else throws
     * ClassCastException.
     */
    private val openBadge: (Any) -> Unit = { DispatchingFunction(21)((it as BadgeListItemModel).id) }

    /**
     * Reads the argument on every access, so it throws IllegalStateException for a fragment made
     * without arguments, as one made outside create is.
     */
    private val userId: Long
        get() = requireArguments().getLong(ARG_USER_ID)

    // The screen's restart lambda (ScreenContentLambda 10) runs Screen around the body.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val body: @Composable () -> Unit = { Body() }
            @Suppress("UNCHECKED_CAST")
            setContent(ScreenContentLambda(this@BadgeListFragment, body, 0, 10) as @Composable () -> Unit)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Unlike BadgeDetailPopup, this checks nothing already loaded, so every new view asks the
        // model to load again.
        model.load(userId)
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) = BadgeListScreen(content)

    @Composable
    fun Body()
    {
        Column(Modifier.padding(MNTheme.spaces.spacing300)) {
            // The heading, with Close a back press (ScreenActionThunk 1).
            val heading = app.screens.ScreenContentLambda(requireArguments().getString(ARG_FIRST_NAME).orEmpty(),
                userId == User.current().id, ScreenActionThunk(1), 0, 0, 0)
            // The lambda built from the heading's arguments is invoked directly inside this
            // Column; userId matching User.current's ID selects the own-badges title.
            @Suppress("UNCHECKED_CAST")
            (heading as @Composable () -> Unit)()
            // A non-empty error replaces the empty-list note, which shows only once loaded is true
            // and no badges came; the rows below are drawn from badges either way.
            if (model.error.value.isNotEmpty()) Text(model.error.value, color = MNTheme.colors.textSecondary)
            else if (model.loaded.value && model.badges.isEmpty())
                Text(stringResource(R.string.badges_none), color = MNTheme.colors.textSecondary)
            // A row opens its badge's details (ActionDispatcher 4, then DispatchingFunction 21).
            for (badge in model.badges)
                // Each row's click builds an ActionDispatcher around openBadge and this badge, and
                // runs it at once.
                Text(badge.name, color = MNTheme.colors.textPrimary,
                     modifier = Modifier.clickable { ActionDispatcher(openBadge, badge, 4)() }.padding(vertical = MNTheme.spaces.spacing100))
        }
    }

    companion object
    {
        private const val ARG_USER_ID = "user_id"
        private const val ARG_FIRST_NAME = "first_name"

        @JvmStatic
        fun create(person: Person): BadgeListFragment =
            BadgeListFragment().apply { arguments = bundleOf(ARG_USER_ID to person.id, ARG_FIRST_NAME to person.firstName) }
    }
}

// The badge screen's frame: its content runs through ThemedContentLambda 0.
@Composable
fun BadgeListScreen(content: @Composable () -> Unit)
{
    // The Surface's content is the ThemedContentLambda built around content, painted in the
    // theme's surface colour.
    @Suppress("UNCHECKED_CAST")
    Surface(color = MNTheme.colors.surface, content = ThemedContentLambda(0, content as Function2<*, *, *>) as @Composable () -> Unit)
}

// A badge list's heading: the member's (or your) badges, and Close when onClose is given.
@Composable
fun BadgeListContent(firstName: String, isCurrentUser: Boolean, onClose: (() -> Unit)? = null)
{
    Row(Modifier.fillMaxWidth()) {
        // The current user gets badges_yours, and anyone else gets badges_member formatted with
        // the first name; the title takes the remaining width, so Close sits at the end.
        Text(if (isCurrentUser) stringResource(R.string.badges_yours) else stringResource(R.string.badges_member, firstName),
            color = MNTheme.colors.textPrimary, style = MNTheme.typography.titleMedium, modifier = Modifier.weight(1f))
        if (onClose != null)
            Text(stringResource(R.string.badges_close), color = MNTheme.colors.textSecondary, modifier = Modifier.clickable { onClose() })
    }
}
