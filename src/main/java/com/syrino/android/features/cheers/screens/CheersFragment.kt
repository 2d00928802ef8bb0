package com.syrino.android.features.cheers.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import cheers.loadCheerPage
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.cheers.models.CheerPageableModel
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackComponent
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackItem
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackModel
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.launch

/**
 * Who cheered a post, page by page.
 */
class CheersFragment : MBFragment()
{
    private lateinit var model: CheerPageableModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cheers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.cheers_items)
        val more = ViewCompat.requireViewById<Button>(view, R.id.cheers_more)
        // The cheerers' avatars above the list, kept in step with it.
        val stack = mutableStateOf(AvatarStackModel(emptyList()))
        (items.parent as ViewGroup).addView(ComposeView(view.context).apply { setContent { AvatarStackComponent(stack.value) } }, 1)
        // A full page may have more after it; a failure is told and the button stays.
        val load = {
            more.isEnabled = false
            MBApplication.scope.launch {
                when (val result = loadCheerPage(model))
                {
                    is PageLoadResult.Success -> if (!result.hasMore) more.visibility = View.GONE
                    is PageLoadResult.Error -> ToastUtil.showError(result.error)
                    else -> Unit
                }
                items.removeAllViews()
                model.items.forEach { cheer -> items.addView(TextView(view.context).apply { text = cheer.name; setPadding(0, 8, 0, 8) }) }
                stack.value = AvatarStackModel(model.items.map { AvatarStackItem(it.userId, ImageModel(it.avatarUrl)) })
                more.isEnabled = true
            }
        }
        more.setOnClickListener { load() }
        load()
    }

    companion object
    {
        @JvmStatic
        fun create(postId: Long): CheersFragment = CheersFragment().also { it.model = CheerPageableModel(postId) }
    }
}
