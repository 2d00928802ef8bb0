/*
 * Suspends until the service's getQuestions completes and returns its SimpleResult unchanged, so
 * callers must run it from a coroutine.
 */
package com.syrino.android.features.aboutmegenerator.usecases

import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.service.AboutMeServiceImpl

/**
 * Gets the questions the about-me generator asks the member.
 */
class GetAboutMeQuestionsImpl(private val service: AboutMeServiceImpl)
{
    suspend operator fun invoke(): SimpleResult<AboutMeQuestions> = service.getQuestions()
}
