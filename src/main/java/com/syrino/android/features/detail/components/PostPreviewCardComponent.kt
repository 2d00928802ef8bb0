package com.syrino.android.features.detail.components

// The preview of a post of a course.
class PostPreviewCardComponent
