package com.syrino.android.features.profile.components

// One personal link being edited.
class LinkEditComponent
