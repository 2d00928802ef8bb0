/*
 * Builds the cheers screen in Compose: a title, a stack of the cheerers' avatars and a paged list,
 * all fed by one CheerPageableModel. The list component pages through the model, and the avatar
 * stack reads the same items, so both change when a page arrives. The model is set only by create,
 * and onCreateView needs it.
 */
package com.syrino.android.features.cheers.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.cheers.models.CheerData
import com.syrino.android.features.cheers.models.CheerPageableModel
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackComponent
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackItem
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackModel
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.components.recycler.PageableComposeRecyclerComponent
import com.syrino.android.ui.components.recycler.PageableComposeRecyclerModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * Who cheered a post, page by page: the next page loads as the list's end shows; the cheerers'
 * avatars above the list keep in step with it.
 */
class CheersFragment : MBFragment()
{
    /**
     * lateinit: onCreateView throws if the fragment was not made through create.
     */
    private lateinit var model: CheerPageableModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // A cheerer's row opens their profile (MultiActionClickListener 4).
        val list = PageableComposeRecyclerComponent(PageableComposeRecyclerModel(model)) { item ->
            val cheer = item as CheerData
            // The View is read during composition because the click handler needs one and cannot
            // read composition locals itself.
            val view = LocalView.current
            Text(cheer.name, Modifier.clickable {
                // A json CheerData is built with only the user's id set, and
                // MultiActionClickListener case 4 acts on it.
                MultiActionClickListener(null, com.syrino.android.data.json.CheerData().apply { user.id = cheer.userId }, 4).onClick(view)
            }.padding(vertical = 8.dp), color = MNTheme.colors.textPrimary)
        }
        return ComposeView(inflater.context).apply {
            setContent {
                Surface(color = MNTheme.colors.surface) {
                    Column(Modifier.padding(24.dp)) {
                        Text(stringResource(R.string.cheers_title), color = MNTheme.colors.textPrimary, fontSize = 22.sp)
                        // model.items is a snapshot state list, so this line runs again when a
                        // page adds cheers, and the avatars follow the list.
                        AvatarStackComponent(AvatarStackModel(model.items.map { AvatarStackItem(it.userId, ImageModel(it.avatarUrl)) }))
                        // The list is drawn below the avatars in the same padded column.
                        list.ComposeContent()
                    }
                }
            }
        }
    }

    companion object
    {
        // also sets the model on the new fragment before it is returned, so it is in place before
        // onCreateView runs.
        @JvmStatic
        fun create(postId: Long): CheersFragment = CheersFragment().also { it.model = CheerPageableModel(postId) }
    }
}
