package com.syrino.android.features.feed.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import callbacks.DispatchingConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.MemberMention
import com.syrino.android.features.content.composer.adapters.MentionMemberAdapter
import com.syrino.android.features.content.composer.component.ComposerComponent
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.content.shared.data.DraftMiveRo
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.ui.views.CustomEditText

/**
 * The composer of a new post or question, filed under the draft's first tag (the network when it
 * has none). Once posted, the composer closes and the new post opens.
 */
class PostFragment : MBFragment()
{
    private var draft = DraftMiveRo.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_post, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val tag = draft.tags.firstOrNull()
        val spaceId = tag?.spaceId ?: Network.current().id
        val spaceName = tag?.name ?: Network.current().name
        ViewCompat.requireViewById<TextView>(view, R.id.post_composer_heading).text = getString(
                if (draft.isQuestion) R.string.post_composer_new_question else R.string.post_composer_new_post, spaceName)
        val title = ViewCompat.requireViewById<EditText>(view, R.id.post_composer_title)
        title.setHint(if (draft.isQuestion) R.string.post_composer_question_hint else R.string.post_composer_title_hint)
        val body = ViewCompat.requireViewById<CustomEditText>(view, R.id.post_composer_body)
        // An @-mention: the members whose names hold what follows the "@" at the cursor show under
        // the field, and the one picked takes its place.
        val suggestions = ViewCompat.requireViewById<ListView>(view, R.id.post_composer_suggestions)
        val composer = ComposerComponent(ComposerComponentModel(), body, suggestions)
        val mentions = MentionMemberAdapter(view.context)
        suggestions.adapter = mentions
        // The name put in (with a space after it) ends the mention, so the suggestions close.
        mentions.onMemberSelected = MNConsumer { mention ->
            val cursor = body.selectionStart
            body.text!!.replace(body.text!!.lastIndexOf('@', cursor - 1), cursor, "@${mention.fullName} ")
        }
        body.doAfterTextChanged {
            val token = body.queryTokenIfValid
            if (token == null) composer.dismissSuggestions()
            else if (token != composer.model.draftPost.suggestionsQuery)
            {
                composer.model.draftPost.suggestionsQuery = token
                NetworkPresenter.searchAll(this, Network.current().id, token, MNConsumer { result ->
                    if (token != composer.model.draftPost.suggestionsQuery) return@MNConsumer
                    mentions.clear()
                    mentions.addAll(result.members.filter { it.name.contains(token, true) }.map { MemberMention(it.id, it.name) })
                    suggestions.visibility = if (mentions.isEmpty) View.GONE else View.VISIBLE
                }, DispatchingConsumer(mentions, 15))
            }
        }

        ViewCompat.requireViewById<Button>(view, R.id.post_composer_submit).setOnClickListener { button ->
            draft.title = title.text.toString()
            draft.body = body.text.toString()
            button.isEnabled = false
            NetworkPresenter.createPost(
                    this,
                    spaceId,
                    draft.type,
                    draft.title,
                    draft.body,
                    MNConsumer { post ->
                        parentFragmentManager.popBackStack()
                        ContentController.selectPostId(post.id)
                                .withErrorHandler(MNConsumer { DialogUtil.showError(it) })
                                .go()
                    },
                    MNConsumer {
                        button.isEnabled = true
                        DialogUtil.showError(it)
                    }
                                       )
        }
    }

    companion object
    {
        @JvmStatic
        fun create(draft: DraftMiveRo = DraftMiveRo.create()): PostFragment = PostFragment().apply { this.draft = draft }
    }

    fun resolveString(id: Int): String = getString(id)
}
