package com.syrino.android.features.detail.components

// The card that leads to the next post of a course.
class PostNavigationCardComponent
