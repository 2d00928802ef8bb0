package com.syrino.android.app.models.spaces.about

import com.syrino.android.app.models.spaces.api.FlexSpace

// The space an about screen tells of.
class FlexSpaceAboutSpace(val space: FlexSpace)
