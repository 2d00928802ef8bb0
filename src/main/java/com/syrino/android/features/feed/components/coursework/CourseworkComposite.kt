package com.syrino.android.features.feed.components.coursework

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.cards.post.course.CourseItemCard

// A coursework card.
class CourseworkComposite(val model: Any)

// A coursework card's state: its item and the post after it.
class CourseworkCompositeModel(val courseItemCard: CourseItemCard)
{
    var nextPost: PostData? = null

    // Loads the content again after a failure.
    var retryAction: MNAction? = null
}
