package com.syrino.android.features.quiz.data

/**
 * A saved answer: the choice made for a question.
 */
class QuizAnswerData
{
    var questionId: Long = 0
    var choice: Int = 0
}
