package com.syrino.android.features.chat.component.start

import com.syrino.android.data.json.UserData

/**
 * A member that can be picked for a new chat.
 */
class ChatSelectableMemberModel(val memberData: UserData)
