package com.syrino.android.features.quiz.data

// A member's attempt at a quiz; a force-canceled one starts again.
class QuizAttemptThinData
{
    var isForceCanceled = false
}
