package com.syrino.android.features.profile.models

/**
 * The about-me generator in the profile editor: its button (Default), asking, the questions to
 * answer in the intro, or the error that stopped the asking.
 */
sealed class GeneratedAboutMeState
{
    class Default(val onClick: suspend () -> Unit) : GeneratedAboutMeState()

    object Loading : GeneratedAboutMeState()

    class Questions(val questions: List<String>) : GeneratedAboutMeState()

    class Error(val message: String?) : GeneratedAboutMeState()
}
