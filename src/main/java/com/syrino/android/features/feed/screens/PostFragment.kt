/*
 * Composes a new post or question and sends it to the server. The draft set by create decides the
 * heading, the hint, the space and the post type. The body field searches members as a mention is
 * typed, and the toolbar picks an image or video that upload sends before the post. Typing,
 * uploading and submitting all share composer.model.draftPost, which holds the mention query and
 * the uploaded asset that submit attaches. Once the server returns the post, the composer pops
 * itself and opens it.
 */
package com.syrino.android.features.feed.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import app.callbacks.dispatch.ActionConsumer
import app.callbacks.switching.SwitchConsumer
import app.deeplink.handlers.ActionDispatcher
import app.handlers2.MultiCaseAction
import callbacks.DispatchingConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.contracts.MenuOptionData
import com.syrino.android.data.models.MemberMention
import com.syrino.android.features.content.composer.adapters.MentionMemberAdapter
import com.syrino.android.features.content.composer.component.ComposerComponent
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import com.syrino.android.features.content.composer.toolbar.ComposerToolbarOptionMenuComponent
import com.syrino.android.features.content.composer.toolbar.ComposerToolbarOptionMenuModel
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.content.shared.data.DraftAsset
import com.syrino.android.features.content.shared.data.DraftMiveRo
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.CustomEditText
import consumers.MultiCaseConsumer

/**
 * The composer of a new post or question, filed under the draft's first tag (the network when it
 * has none), with @-mentions and a file attached. Once posted, the composer closes and the new post
 * opens.
 */
class PostFragment : MBFragment()
{
    /**
     * The draft being composed. create swaps it in before the view exists; onViewCreated reads its
     * tags, type and question flag, and submit writes the title and body back into it.
     */
    private var draft = DraftMiveRo.create()
    /**
     * Built in onViewCreated; upload reads composer.model, so the view must exist before a picked
     * file arrives.
     */
    private lateinit var composer: ComposerComponent
    /**
     * Registered as a field initializer, so it happens while the fragment is constructed, as the
     * AndroidX result API requires. A null uri, from a cancelled picker, uploads nothing.
     */
    private val filePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { upload(LocalFileInfo.from(requireContext(), it)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_post, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // With no tags the post files under the current network. A draft tagged [A, B] files under
        // A's spaceId, and A's name fills the heading.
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
        composer = ComposerComponent(ComposerComponentModel(), body, suggestions)
        val mentions = MentionMemberAdapter(view.context)
        suggestions.adapter = mentions
        // The name put in (with a space after it) ends the mention, so the suggestions close.
        mentions.onMemberSelected = MNConsumer { mention ->
            val cursor = body.selectionStart
            // Replaces everything from the last '@' before the cursor up to the cursor. With "hi
            // @an" and the cursor at 6, the range 3..6 becomes "@Ann Lee ", giving "hi @Ann Lee ".
            body.text!!.replace(body.text!!.lastIndexOf('@', cursor - 1), cursor, "@${mention.fullName} ")
        }
        body.doAfterTextChanged {
            // A null token closes the list. A token equal to the stored query starts no new
            // search, so a search runs only when the query text changes.
            val token = body.queryTokenIfValid
            if (token == null) composer.dismissSuggestions()
            else if (token != composer.model.draftPost.suggestionsQuery)
            {
                // Stored before the search so its reply can be checked. If "an" then "ann" is
                // typed, the late reply for "an" no longer matches and is dropped.
                composer.model.draftPost.suggestionsQuery = token
                NetworkPresenter.searchAll(this, Network.current().id, token, MNConsumer { result ->
                    if (token != composer.model.draftPost.suggestionsQuery) return@MNConsumer
                    mentions.clear()
                    // The server's members are narrowed here by a case-insensitive contains: the
                    // token "an" keeps "Ann" and "Dana" but not "Bob".
                    mentions.addAll(result.members.filter { it.name.contains(token, true) }.map { MemberMention(it.id, it.name) })
                    // An empty match hides the list rather than showing an empty box.
                    suggestions.visibility = if (mentions.isEmpty) View.GONE else View.VISIBLE
                }, DispatchingConsumer(mentions, 15))
            }
        }
        // The toolbar's options attach an image or a video (MultiActionClickListener 12); the file
        // uploaded shows under them.
        val attached = ViewCompat.requireViewById<TextView>(view, R.id.post_composer_attachment)
        // Shows the URL of the last uploaded asset; with none, the text is set to null and clears.
        composer.model.onDirty = MNAction { attached.text = composer.model.draftPost.uploadedAssets.lastOrNull()?.assetUrl }
        val image = getString(R.string.composer_image)
        // Each option is an anonymous MenuOptionData named by its label. The picker callback
        // compares that label with the image label to choose the MIME filter, so every other
        // option asks for video.
        val options = listOf(image, getString(R.string.post_composer_video)).map { name -> object : MenuOptionData { override val eventName = name } }
        ViewCompat.requireViewById<FrameLayout>(view, R.id.post_composer_toolbar).addView(ComposerToolbarOptionMenuComponent(view.context,
                ComposerToolbarOptionMenuModel(options, MNConsumer { filePicker.launch(if (it == image) "image/*" else "video/*") }, true)).rootView)

        // Submit copies the fields into the draft, then sends the last uploaded asset's ID, or
        // null when nothing was attached.
        ViewCompat.requireViewById<Button>(view, R.id.post_composer_submit).setOnClickListener { button ->
            draft.title = title.text.toString()
            draft.body = body.text.toString()
            // Disabled so that a second tap cannot create a second post while the request runs;
            // the error path's action turns it back on.
            button.isEnabled = false
            NetworkPresenter.createPost(
                    this,
                    spaceId,
                    draft.type,
                    draft.title,
                    draft.body,
                    composer.model.draftPost.uploadedAssets.lastOrNull()?.id,
                    MNConsumer { post ->
                        parentFragmentManager.popBackStack()
                        // The composer is popped before the navigation, so the opened post
                        // replaces it rather than sitting above it.
                        ContentController.selectPostId(post.id)
                                .withErrorHandler(MultiCaseConsumer(24))
                                .go()
                    },
                    SwitchConsumer(23, ActionConsumer(25, MNAction { button.isEnabled = true }))
                                       )
        }
    }

    // Uploads a picked file; once uploaded it goes with the post (ActionDispatcher 4, then
    // MultiCaseAction 12, which tells of a video). A refusal is shown.
    private fun upload(file: LocalFileInfo)
    {
        // Reads the whole file into memory; when the resolver gives no stream, nothing is
        // uploaded.
        val bytes = requireContext().contentResolver.openInputStream(file.uri)?.use { it.readBytes() } ?: return
        val model = composer.model
        NetworkPresenter.uploadAsset(this, file.name, file.mimeType, bytes, MNConsumer { asset ->
            // A post takes one file: the newest replaces the one before.
            model.draftPost.uploadedAssets.clear()
            // The video flag comes from the MIME prefix: "video/mp4" gives true and "image/png"
            // false.
            model.draftPost.uploadedAssets.add(DraftAsset(asset.id, asset.assetUrl, file.mimeType.startsWith("video/")))
            ActionDispatcher(model, MultiCaseAction(model, this, 12), 4).run()
        }, MultiCaseConsumer(24))
    }

    companion object
    {
        // Sets the draft before the fragment is attached, so onViewCreated sees it; with no
        // argument a new draft from DraftMiveRo.create() is used.
        @JvmStatic
        fun create(draft: DraftMiveRo = DraftMiveRo.create()): PostFragment = PostFragment().apply { this.draft = draft }
    }

    /**
     * Fragment.getString throws IllegalStateException when the fragment is not attached, so this
     * works only while it is.
     */
    fun resolveString(id: Int): String = getString(id)
}
