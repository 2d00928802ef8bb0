package com.syrino.android.features.profile.screens

import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.usecases.GetAboutMeQuestionsImpl
import com.syrino.android.ui.views.SpinnerButton
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the about-me questions for the add-intro screen and lists them there; the button's
 * spinner stops once the answer is in.
 */
class AboutMeGenerationCoroutine(
    val fragment: AddIntroFragment,
    val getAboutMeQuestions: GetAboutMeQuestionsImpl,
    val button: SpinnerButton,
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        val result = getAboutMeQuestions()
        button.showSpinner(false)
        fragment.binding.questions.text = when (result)
        {
            is SimpleResult.Success -> result.data.questions.joinToString("\n")
            is SimpleResult.Failure -> result.error.message
        }
    }
}
