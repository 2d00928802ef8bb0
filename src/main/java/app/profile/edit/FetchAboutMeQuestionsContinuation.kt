/*
 * Exposes the profile edit model's about-me question fetch as a standalone suspend call.
 */
package app.profile.edit

import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel

class FetchAboutMeQuestionsContinuation(private val editModel: ProfileEditFragmentModel) {
    suspend fun fetchAboutMeQuestions() = editModel.fetchAboutMeQuestions()
}
