/*
 * Wraps a quiz answer whose root is itself a TextView. bind casts the view, so any other View type
 * throws ClassCastException.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.TextView

/**
 * The views of layout/component_quiz_answer.xml.
 */
class ComponentQuizAnswerBinding private constructor(val root: TextView)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentQuizAnswerBinding = ComponentQuizAnswerBinding(root as TextView)
    }
}
