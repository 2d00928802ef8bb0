package com.syrino.android.features.aboutmegenerator.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import app.callbacks.switching.CallbackDispatcher
import app.callbacks.switching.SwitchFunction0
import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.edit.TextInputModel
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.ui.fragments.MBFragment

/**
 * The about-me generator's questions, answered by the member and saved: the intro written from the
 * answers goes back to the screen that opened this one.
 */
class AboutMeSuggestionFragment : MBFragment()
{
    // A question's field.
    class QuestionComponent(val model: TextInputModel)

    var isSubmitting = false
    var questions = AboutMeQuestions()
    val questionComponents = mutableListOf<QuestionComponent>()
    // Told the intro written from the answers.
    var onSuggested: (String) -> Unit = {}
    private val saveButton = ButtonModel()

    val rootView: View
        get() = requireView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_list, container, false)

    // A field for each question (tagged with it), then Save (CallbackDispatcher 6).
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_title).setText(R.string.add_intro_ai_generator)
        val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.titled_list_items)
        questions = SwitchFunction0(this, 10)() as AboutMeQuestions
        questionComponents.clear()
        for (question in questions.questions)
        {
            val model = TextInputModel(question)
            questionComponents += QuestionComponent(model)
            items.addView(EditText(view.context).apply { hint = question; doAfterTextChanged { model.inputText.text = it.toString() } })
        }
        items.addView(Button(view.context).apply {
            setText(R.string.profile_edit_save)
            setOnClickListener { CallbackDispatcher(this@AboutMeSuggestionFragment, 6).accept(saveButton) }
        })
    }

    // The answers are saved: the intro goes back and this screen closes.
    fun onGenerated(aboutMe: String)
    {
        onSuggested(aboutMe)
        FragmentNavigator.handleBackPressed()
    }

    companion object
    {
        // The generator asking the questions given.
        fun create(questions: AboutMeQuestions) = AboutMeSuggestionFragment().apply {
            arguments = Bundle().apply { putSerializable("questions", questions) }
        }
    }
}
