package com.syrino.android.app.models.spaces.features

import app.handlers2.CourseContentConsumer
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.features.api.Course
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.CourseProgressData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.features.quiz.screens.QuizFragment

/**
 * A course space's course: its content and the member's progress, as last loaded.
 */
class CourseImpl(val spaceId: Long) : Course<CourseContentTinyData>
{
    var content = ListData<CourseContentTinyData>()
        private set

    var progress: CourseProgressData? = null
        private set

    // The link of the first item not completed yet (the last when all are), empty with no content.
    val currentPostLink: String
        get() = (content.items.firstOrNull { !it.completed } ?: content.items.lastOrNull())
            ?.let { postLink(it.id) }.orEmpty()

    private fun postLink(id: Long) = "syrino://spaces/${AppSession.currentNetwork.id}/posts/$id"

    // Opens an item of the course: a quiz on its own screen, a lesson through its post's link.
    override fun handleCourseworkNavigation(id: Long, promptType: String, onSuccess: MNConsumer<Any?>?, onError: MNConsumer<*>?)
    {
        if (promptType != "quiz") return DeepLinkManager.handleLink(postLink(id), true, MNConsumer { onSuccess?.accept(it) })
        QuizFragment.create(CourseItemCard(PostData().also { it.id = id; it.promptType = promptType })).show()
        onSuccess?.accept(null)
    }

    fun setCourseContent(content: ListData<CourseContentTinyData>)
    {
        this.content = content
    }

    fun updateCourseProgress(progress: CourseProgressData)
    {
        this.progress = progress
    }

    // Loads progress, then content; action runs after each arrives. The content shown stays until
    // the new content arrives.
    fun load(handler: SubscriptionHandler?, force: Boolean, action: MNAction, onError: MNConsumer<in CommandError>)
    {
        NetworkPresenter.getCourseProgress(handler, spaceId, MNConsumer {
            CourseContentConsumer(this, action, if (force) 1 else 2).accept(it)
            NetworkPresenter.getCourseContent(handler, spaceId, CourseContentConsumer(this, action, 0), onError)
        }, onError)
    }
}
