package com.syrino.android.features.aboutmegenerator.json.response

// The intro the about-me generator wrote from the member's answers.
class AboutMeData
{
    var aboutMe: String = ""
}
