package com.syrino.android.features.feed.models

import app.polls.PollAnswerAction
import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.Tag

/**
 * A poll as a card.
 */
open class PollCard(post: PostData) : PostCard(post)
{
    // The space the poll was posted in.
    val owningSpaceTag: Tag
        get() = Tag(post.spaceId, post.spaceName)

    // The member's choice, kept on the card until the server's poll comes back.
    var choice: Long = -1
        private set

    fun updateChoice(choice: Long)
    {
        this.choice = choice
        notifyChange()
    }

    companion object
    {
        // A vote was counted: the poll as the server now has it.
        @JvmStatic
        fun applyVoteResult(card: PollCard, action: PollAnswerAction, post: PostData?)
        {
            post?.let { card.feedData.post = it; card.onFeedDataUpdated(); card.notifyChange() }
        }
    }
}
