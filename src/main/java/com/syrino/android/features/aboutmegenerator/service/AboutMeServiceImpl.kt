package com.syrino.android.features.aboutmegenerator.service

import app.pagination.DeferredCompleter
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.json.response.AboutMeData
import kotlinx.coroutines.CompletableDeferred

/**
 * The about-me generator's calls to the server, as suspending requests.
 */
class AboutMeServiceImpl
{
    // The questions to ask the current member, or the error that stopped the request.
    @Suppress("UNCHECKED_CAST")
    suspend fun getQuestions(): SimpleResult<AboutMeQuestions>
    {
        val deferred = CompletableDeferred<Any?>()
        NetworkPresenter.getAboutMeQuestions(null, DeferredCompleter(deferred, 2), DeferredCompleter(deferred, 3))
        return deferred.await() as SimpleResult<AboutMeQuestions>
    }

    // Sends the member's answers; the intro the generator wrote from them, or the error.
    @Suppress("UNCHECKED_CAST")
    suspend fun generateAboutMe(questions: AboutMeQuestions): SimpleResult<AboutMeData>
    {
        val deferred = CompletableDeferred<Any?>()
        NetworkPresenter.generateAboutMe(questions.answers, DeferredCompleter(deferred, 4), DeferredCompleter(deferred, 5))
        return deferred.await() as SimpleResult<AboutMeData>
    }
}
