package com.syrino.android.features.peopleexplorer.components

import com.syrino.android.app.analytics.AnalyticsEventModel
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The member picked in the people explorer, in the space they were found in; the invite button
 * shares that space's referral link and logs the share event.
 */
class AvatarDetailComponentModel(val owningSpace: OwnableSpace,
                                 val member: MemberData,
                                 val inviteButtonShareAnalyticsEventModel: AnalyticsEventModel?) : BaseComponentModel<Any?>()
