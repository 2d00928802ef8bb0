/*
 * Shows a found member's name and a location line. The location comes from city, with its HTML
 * removed and the result trimmed, and the line is hidden when nothing remains.
 */
package com.syrino.android.features.search.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.text.HtmlCompat
import app.ui.binding.ComponentBindingProvider
import com.syrino.android.R
import com.syrino.android.data.json.space.SpaceMemberData
import com.syrino.android.databinding.ComponentSearchResultMemberBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A member found by a search: their name and location (hidden when they gave none).
 */
class SearchResultMemberComponent(context: Context, model: Model) : BaseComponent<SearchResultMemberComponent.Model, View>(model)
{
    class Model(val member: SpaceMemberData) : BaseComponentModel<Any?>()

    val binding by lazy { ComponentBindingProvider(this, 7).invoke() as ComponentSearchResultMemberBinding }

    init
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.component_search_result_member, null, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val member = model.member
        // The name is set as plain text, unlike the location below.
        binding.memberName.text = member.name
        // The location as plain text, without the markup it may carry.
        val location = HtmlCompat.fromHtml(member.city, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
        binding.memberLocation.text = location
        // For example, a city of "<br> " becomes "" after fromHtml and trim, so the line is gone,
        // while "Paris&amp;Co" shows as Paris&Co. Both branches are set, so a re-render updates
        // the visibility.
        binding.memberLocation.visibility = if (location.isEmpty()) View.GONE else View.VISIBLE
    }
}
