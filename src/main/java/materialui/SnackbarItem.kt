package materialui

import androidx.compose.material.SnackbarData

/** A snackbar shown (or fading out) in a snackbar host, by the data it shows. */
class SnackbarItem(val snackbarData: SnackbarData?)
