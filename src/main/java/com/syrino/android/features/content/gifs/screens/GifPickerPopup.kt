/*
 * Shows a titled list of GIFs from NetworkPresenter.searchGifs, searched again on every change of
 * a search field added above the list, and hands the chosen GIF's server URL to a conversation
 * screen. Each reply either rebuilds the list in render or shows its error on the message line,
 * and both check first that the view still exists. The draft_key argument that create stores is
 * what pick matches against the conversations left after this popup closes.
 */
package com.syrino.android.features.content.gifs.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import app.ui.clicks.ClickDispatcher
import coil.load
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.databinding.ComponentGifPickerItemBinding
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.content.gifs.json.GifData
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.GifPickerItemComponent
import com.syrino.android.ui.components.GifPickerItemModel
import com.syrino.android.ui.fragments.MBFragment
import componentbinding.ComponentBinder2

/**
 * The popup in which the member picks a GIF: the GIFs the GIF service finds for the search term,
 * each picked by a tap once it has loaded (ClickDispatcher 18). The pick goes to the conversation
 * screen whose draft the popup was opened for (its gifSelectedConsumer), under the popup.
 */
class GifPickerPopup : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_title).setText(R.string.gif_picker_title)
        val search = EditText(requireContext()).apply {
            setHint(R.string.gif_picker_search)
            doAfterTextChanged { search(it.toString()) }
        }
        (ViewCompat.requireViewById<View>(view, R.id.titled_list_items).parent as LinearLayout).addView(search, 3)
        // Fills the list once on open with the empty term, before anything is typed.
        search("")
    }

    private fun search(term: String)
    {
        // Each call sends its own request, with this fragment as the first argument, and draws
        // whichever reply comes.
        NetworkPresenter.searchGifs(this, term, MNConsumer { render(it) }, MNConsumer { message(it.message) })
    }

    private fun message(text: String?)
    {
        view?.let { ViewCompat.requireViewById<TextView>(it, R.id.titled_list_message).text = text }
    }

    private fun render(gifs: List<GifData>)
    {
        // A reply that comes after the view is gone returns here and draws nothing.
        val items = ViewCompat.requireViewById<LinearLayout>(view ?: return, R.id.titled_list_items)
        items.removeAllViews()
        // Blank text clears an error left by an earlier failed search.
        message(if (gifs.isEmpty()) getString(R.string.gif_picker_none) else "")
        for (gif in gifs)
        {
            val model = GifPickerItemModel().apply { clickHandler = MNAction { pick(UrlUtil.fromServer(gif.url)) } }
            val component = GifPickerItemComponent(model)
            component.rootView = layoutInflater.inflate(R.layout.component_gif_picker_item, items, false)
            val binding = ComponentBinder2(component, 24)() as ComponentGifPickerItemBinding
            binding.gifTitle.text = gif.title
            // Only a successful load sets gifLoaded, so a failed or unfinished image leaves it
            // false.
            binding.gifImage.load(UrlUtil.fromServer(gif.url)) { listener(onSuccess = { _, _ -> model.gifLoaded = true }) }
            binding.root.setOnClickListener(ClickDispatcher(component, 18))
            items.addView(binding.root)
        }
    }

    // Back on the conversation screen, it sends the GIF.
    private fun pick(url: String)
    {
        val draftKey = requireArguments().getString("draft_key")
        val fragments = parentFragmentManager
        // The manager is held in a local first, because the pop takes this popup out of it at
        // once. The conversation screen is then looked for among the fragments that are left.
        fragments.popBackStackImmediate()
        // If no conversation has the same draft key, or its consumer is null, the URL is dropped.
        fragments.fragments.filterIsInstance<BaseConversationDetailFragment>()
            .firstOrNull { it.conversation?.draftRepositoryKey == draftKey }
            ?.gifSelectedConsumer?.accept(url)
    }

    companion object
    {
        @JvmStatic
        fun create(draftKey: String, analyticsContext: String?) = GifPickerPopup().apply {
            arguments = Bundle().apply {
                putString("draft_key", draftKey)
                putString("analytics_context", analyticsContext)
            }
        }
    }
}
