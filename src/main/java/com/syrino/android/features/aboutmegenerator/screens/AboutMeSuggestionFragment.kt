package com.syrino.android.features.aboutmegenerator.screens

import android.view.View
import com.syrino.android.app.component.edit.TextInputModel
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.ui.fragments.MBFragment
import android.os.Bundle

/**
 * The about-me generator's questions, answered by the member and saved.
 */
class AboutMeSuggestionFragment : MBFragment()
{
    // A question's field.
    class QuestionComponent(val model: TextInputModel)

    var isSubmitting = false
    var questions = AboutMeQuestions()
    val questionComponents = mutableListOf<QuestionComponent>()

    val rootView: View
        get() = requireView()

    companion object
    {
        // The generator asking the questions given.
        fun create(questions: AboutMeQuestions) = AboutMeSuggestionFragment().apply {
            arguments = Bundle().apply { putSerializable("questions", questions) }
        }
    }
}
