package com.syrino.android.features.content.shared

/**
 * A list of members that opens to show them all.
 */
class MemberListComponent
{
    val model = MemberListModel()

    fun expand()
    {
        model.isExpanded = true
    }

    class MemberListModel
    {
        var isExpanded = false
    }
}
