package com.syrino.android.features.flexspaces.screens

import com.syrino.android.R
import com.syrino.android.data.json.space.SpaceFeatureData
import com.syrino.android.ui.fragments.TitledListFragment

/**
 * A feature's view as a tab of the space's screen: a page or an event page with its comments, the
 * linked comment marked, or a list (the spaces to discover).
 */
open class SpacePageFragment : TitledListFragment()
{
    private lateinit var data: SpaceFeatureData
    private var linkedCommentId: Long? = null

    override fun bind()
    {
        val lines = data.items.map { Line(it) } + data.comments.map { comment ->
            val text = getString(R.string.space_comment, comment.authorName, comment.body)
            Line(if (comment.id == linkedCommentId) getString(R.string.space_linked_comment, text) else text)
        }
        show(data.title, "", data.body, lines)
    }

    fun fill(data: SpaceFeatureData, linkedCommentId: Long?)
    {
        this.data = data
        this.linkedCommentId = linkedCommentId
    }

    companion object
    {
        @JvmStatic
        fun create(data: SpaceFeatureData, linkedCommentId: Long?): SpacePageFragment = SpacePageFragment().also { it.fill(data, linkedCommentId) }
    }
}
