package com.syrino.android.features.quiz.screens

import com.syrino.android.ui.fragments.MBFragment

/**
 * One question of a quiz on its own screen (not reached in this build; QuizFragment lists them all).
 */
class QuizQuestionFragment : MBFragment()
{
    companion object
}
