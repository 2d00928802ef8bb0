/*
 * Inflates the add-intro layout and binds its questions text and generator button through Binding.
 * It then gives the button a MultiActionClickListener built from this fragment and a questions use
 * case over a new about-me service. binding is lateinit, so reading it before onViewCreated has
 * run throws.
 */
package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.R
import com.syrino.android.features.aboutmegenerator.service.AboutMeServiceImpl
import com.syrino.android.features.aboutmegenerator.usecases.GetAboutMeQuestionsImpl
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.SpinnerButton

/**
 * Where a member writes their intro; the AI generator button fetches the questions to answer for
 * it (case 7 of MultiActionClickListener).
 */
class AddIntroFragment : MBFragment()
{
    lateinit var binding: Binding

    class Binding(root: View)
    {
        /**
         * requireViewById throws when the layout lacks the id, so a missing view fails at view
         * creation rather than later.
         */
        val questions: TextView = ViewCompat.requireViewById(root, R.id.add_intro_questions)
        val aiGeneratorButton: SpinnerButton = ViewCompat.requireViewById(root, R.id.ai_generator_button)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_add_intro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        binding = Binding(view)
        binding.aiGeneratorButton.setOnClickListener(
            MultiActionClickListener(this, GetAboutMeQuestionsImpl(AboutMeServiceImpl()), 7))
    }
}
