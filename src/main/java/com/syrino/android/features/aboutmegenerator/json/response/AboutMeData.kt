package com.syrino.android.features.aboutmegenerator.json.response

class AboutMeData
