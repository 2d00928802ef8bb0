/*
 * Shows a found segment's title with Compose, inside the ComposeView of a shared layout. Tapping
 * the text runs ComponentBindingProvider with the segment.
 */
package com.syrino.android.features.search.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import app.ui.binding.ComponentBindingProvider
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.databinding.ComposeViewLayoutBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A segment (a custom field's option) found by a search, drawn with Compose; a tap opens the
 * members who chose it.
 */
class SearchResultSegmentComponent(context: Context, model: Model) : BaseComponent<SearchResultSegmentComponent.Model, View>(model)
{
    class Model(val segment: Segment) : BaseComponentModel<Any?>()

    val binding by lazy { ComponentBindingProvider(this, 9).invoke() as ComposeViewLayoutBinding }

    init
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.compose_view_layout, null, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val segment = model.segment
        // setContent replaces any earlier composition content, so a re-render shows the current
        // segment.
        binding.composeView.setContent {
            // fillMaxWidth makes the whole row width tappable, not just the glyphs. The provider
            // is invoked on each tap, not at render time.
            Text(segment.title, Modifier.fillMaxWidth().clickable { ComponentBindingProvider(segment, 10).invoke() })
        }
    }
}
