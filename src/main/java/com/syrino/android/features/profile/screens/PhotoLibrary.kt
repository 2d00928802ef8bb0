package com.syrino.android.features.profile.screens

import com.syrino.android.ui.dialogs.compose.SmallDialogScope

// Picks a photo from the device's library for the dialog; there is no photo library under this
// host, so no photo comes back.
fun loadPhotoFromLibrary(scope: SmallDialogScope, onPhotoLoaded: (Any?) -> Unit) = Unit
