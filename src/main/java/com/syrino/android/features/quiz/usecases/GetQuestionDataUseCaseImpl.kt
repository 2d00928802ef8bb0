package com.syrino.android.features.quiz.usecases

import com.syrino.android.features.content.posts.services.PostServiceImpl

/**
 * Reads a quiz's questions (not reached in this build).
 */
class GetQuestionDataUseCaseImpl(val posts: PostServiceImpl)
