package com.syrino.android.app.models.images

import com.syrino.android.app.models.strings.MNString

/**
 * An image of the app's resources, with what it shows for those who can't see it.
 */
class ImageResourceId(val id: Int, val contentDescription: MNString)
