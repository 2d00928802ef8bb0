package com.syrino.android.features.quiz.data

/**
 * A submitted quiz attempt: how many answers were right.
 */
class QuizAttemptData
{
    var id: Long = 0
    var score: Int = 0
    var total: Int = 0
}
