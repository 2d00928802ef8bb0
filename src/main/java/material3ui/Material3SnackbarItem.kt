package material3ui

import androidx.compose.material3.SnackbarData

/** A Material 3 snackbar shown (or fading out) in a snackbar host, by the data it shows. */
class Material3SnackbarItem(val snackbarData: SnackbarData?)
