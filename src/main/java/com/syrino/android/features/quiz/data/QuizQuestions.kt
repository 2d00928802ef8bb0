package com.syrino.android.features.quiz.data

/**
 * The quiz questions loaded in this session, by quiz ID.
 */
object QuizQuestions
{
    private val loaded = mutableMapOf<Long, Any>()

    @JvmStatic
    fun onSessionInitialize() = loaded.clear()

    @JvmStatic
    fun onSessionTerminate() = loaded.clear()
}
