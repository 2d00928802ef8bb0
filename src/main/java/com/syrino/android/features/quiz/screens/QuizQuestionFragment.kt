package com.syrino.android.features.quiz.screens

/**
 * One question of a quiz on its own screen (not reached in this build; QuizFragment lists them all).
 */
class QuizQuestionFragment
{
    companion object
}
