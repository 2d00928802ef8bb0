package com.syrino.android.features.flexspaces.data

import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.data.constants.UserRole

// A space a member belongs to as their profile lists it, with their role in it.
class FlexSpaceMicroWithRoleData(val id: Long, val name: String, val avatarUrl: String, val role: UserRole?, val color: MNColor)
