package com.syrino.android.features.feed.models

import com.syrino.android.data.json.PostData

// A poll that takes several answers.
class PollMultipleChoiceCard(post: PostData) : PollCard(post)
{
    var areAnswersPublic: Boolean = false
}
