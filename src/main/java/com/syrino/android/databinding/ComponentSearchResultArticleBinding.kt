/*
 * Wraps an article search result, with the title and text as CustomTextView and the space as
 * BadgeView. All are resolved in construction, so bind throws when any ID is absent.
 */
package com.syrino.android.databinding

import android.view.View
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.ui.views.BadgeView
import com.syrino.android.ui.views.CustomTextView

/**
 * The views of layout/component_search_result_article.xml.
 */
class ComponentSearchResultArticleBinding private constructor(val root: View)
{
    val articleTitle: CustomTextView = ViewCompat.requireViewById(root, R.id.article_title)
    val articleText: CustomTextView = ViewCompat.requireViewById(root, R.id.article_text)
    /**
     * Typed as BadgeView, unlike its siblings; another view type under this ID throws
     * ClassCastException.
     */
    val articleSpace: BadgeView = ViewCompat.requireViewById(root, R.id.article_space)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSearchResultArticleBinding = ComponentSearchResultArticleBinding(root)
    }
}
