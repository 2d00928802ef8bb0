package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_quiz_answer.xml.
 */
class ComponentQuizAnswerBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentQuizAnswerBinding = ComponentQuizAnswerBinding(root)
    }
}
