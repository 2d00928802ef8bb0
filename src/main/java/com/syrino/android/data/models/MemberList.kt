package com.syrino.android.data.models

import com.syrino.android.data.json.MemberData
import java.io.Serializable

/**
 * Members already fetched, handed to a screen that lists them.
 */
class MemberList(val members: List<MemberData>) : Serializable
