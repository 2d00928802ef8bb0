/*
 * Lists a space's highlighted hashtags under a title, one page per load. bind builds the tab's
 * model, turns its use case into a HighlightedHashtags pager, sets the title from the space's name
 * and loads the first page. Each load removes the old "more" row, puts any error in the body and
 * appends one row per hashtag. While hasMore holds, it then adds a fresh "more" row.
 */
package com.syrino.android.features.hashtags.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ComponentBindingProvider
import app.ui.lambdas.ActionDispatcher
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.hashtags.components.HashtagListItemComponent
import com.syrino.android.features.hashtags.models.HashtabModel
import com.syrino.android.features.search.HighlightedHashtags
import com.syrino.android.ui.fragments.TitledListFragment
import kotlinx.coroutines.launch

/**
 * A space's hashtags tab; its "space" argument names the space. The hashtags come a page at a time.
 */
class HashtabFragment : TitledListFragment()
{
    /**
     * Holds the paging state across loads; it is set in bind, so loadNext must not run before
     * bind.
     */
    private lateinit var hashtags: HighlightedHashtags

    override fun bind()
    {
        val model = (ComponentBindingProvider(this, 19).invoke() as HashtabModel.Factory).create()
        hashtags = ActionDispatcher(model.useCase, model, 11).invoke() as HighlightedHashtags
        show(model.space.name, getString(R.string.hashtab_title))
        loadNext()
    }

    // The next page goes under those shown, with a pager while pages come full; a failure says why
    // and leaves the pager to ask again.
    private fun loadNext()
    {
        viewLifecycleOwner.lifecycleScope.launch {
            val result = hashtags.loadNext()
            // If the view is gone when the page arrives, the result is dropped.
            val view = view ?: return@launch
            val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.titled_list_items)
            // Only one pager row exists at a time; it is removed first so the new pager can go
            // after the new page.
            items.findViewWithTag<View>(PAGER)?.let(items::removeView)
            // A success clears the body. A failure with no message leaves the body empty too.
            ViewCompat.requireViewById<TextView>(view, R.id.titled_list_body).text = (result as? SimpleResult.Failure)?.error?.message.orEmpty()
            result.ifSuccess { page -> page.forEach { items.addView(HashtagListItemComponent(view.context, HashtagListItemComponent.Model(it)).rootView) } }
            // Added after the page, so it stays last; a tap starts another load.
            if (hashtags.hasMore) items.addView(TextView(view.context).apply {
                text = getString(R.string.hashtab_more)
                tag = PAGER
                setPadding(0, 16, 0, 16)
                setOnClickListener { loadNext() }
            })
        }
    }

    companion object
    {
        private const val PAGER = "pager"

        // The space goes into the arguments as a Serializable under "space".
        @JvmStatic
        fun create(space: FlexSpace): HashtabFragment = HashtabFragment().apply { arguments = Bundle().apply { putSerializable("space", space) } }
    }
}
