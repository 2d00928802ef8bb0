package com.syrino.android.features.flexspaces.screens

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.space.SpaceFeatureData
import com.syrino.android.data.models.User
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.payments.CallToActionUtils
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent
import com.syrino.android.ui.components.headers.DynamicTitleHeaderModel
import com.syrino.android.ui.fragments.TitledListFragment

/**
 * A space (or the network itself): its name and, when one is opened, a feature's view: its
 * hashtags, the spaces to discover, or a page or event page with its comments, the linked comment
 * marked. Its header is the collapsing one: the space's name over the network's.
 */
class SpaceFragment : TitledListFragment()
{
    lateinit var space: OwnableSpace
        private set
    var feature: OwnableSpaceFeature? = null
        private set
    private var data: SpaceFeatureData? = null
    private var linkedCommentId: Long? = null

    lateinit var dynamicHeader: DynamicTitleHeaderComponent
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The space data has no image or badges, so the header shows none.
        val model = DynamicTitleHeaderModel(MNString.fromString(space.name), MNString.fromString(Network.current().name), fragment = this)
        dynamicHeader = DynamicTitleHeaderComponent(model)
            .bind(ViewCompat.requireViewById<View>(view, R.id.titled_list_dynamic_header).apply { visibility = View.VISIBLE })
        ViewCompat.requireViewById<View>(view, R.id.titled_list_header).visibility = View.GONE
    }

    override fun bind()
    {
        // A space's call-to-action under its name, by its privacy, for one who is not its member yet.
        val data = data ?: return show(space.name, (space as? FlexSpace)?.takeUnless { User.current().isFlexSpaceMember(it.id) }
            ?.let { CallToActionUtils.getSpaceCallToActionText(it).get(requireContext()) }.orEmpty())
        val lines = data.items.map { Line(it) } + data.comments.map { comment ->
            val text = getString(R.string.space_comment, comment.authorName, comment.body)
            Line(if (comment.id == linkedCommentId) getString(R.string.space_linked_comment, text) else text)
        }
        show(space.name, data.title, data.body, lines)
    }

    companion object
    {
        // The comment ID counts only for the feature it belongs to: a page's or an event page's.
        @JvmStatic
        fun create(space: OwnableSpace,
                   feature: OwnableSpaceFeature?,
                   data: SpaceFeatureData?,
                   pageCommentId: Long?,
                   eventCommentId: Long?): SpaceFragment = SpaceFragment().also {
            it.space = space
            it.feature = feature
            it.data = data
            it.linkedCommentId = when (feature)
            {
                OwnableSpaceFeature.SPACE_PAGE -> pageCommentId
                OwnableSpaceFeature.EVENT_PAGE -> eventCommentId
                else -> null
            }
        }
    }
}
