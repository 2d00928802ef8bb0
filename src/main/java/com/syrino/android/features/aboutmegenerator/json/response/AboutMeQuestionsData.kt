/*
 * A response's list of questions, which stays empty unless one is set.
 */
package com.syrino.android.features.aboutmegenerator.json.response

class AboutMeQuestionsData
{
    var questions: List<String> = emptyList()
}
