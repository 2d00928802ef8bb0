package com.syrino.android.features.profile.models

/**
 * The about-me generator in the profile editor: its button (Default), asking, or the error that
 * stopped the asking.
 */
sealed class GeneratedAboutMeState
{
    class Default(val onClick: suspend () -> Unit) : GeneratedAboutMeState()

    object Loading : GeneratedAboutMeState()

    class Error(val message: String?) : GeneratedAboutMeState()
}
