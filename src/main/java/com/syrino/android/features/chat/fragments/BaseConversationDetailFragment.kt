package com.syrino.android.features.chat.fragments

import androidx.compose.runtime.Composable
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import app.async.SwitchConsumer
import app.callbacks.dispatch.ActionConsumer
import app.callbacks.dispatch.SwitchBiConsumer
import app.deeplink.handlers.ActionDispatcher
import app.handlers2.MultiCaseAction
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNOptional
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.AssetData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.models.User
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.extensions.addText
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.chat.model.BaseConversationDetailModel
import com.syrino.android.features.content.shared.ComposerBarComponent
import com.syrino.android.features.content.shared.ComposerBarModel
import com.syrino.android.features.content.shared.data.BaseDraft
import com.syrino.android.features.content.shared.data.DraftAsset
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/**
 * A conversation: its name and messages, oldest first, with the message a link names marked, and
 * the composer to send one.
 */
open class BaseConversationDetailFragment : MBFragment()
{
    open val conversation: Conversation?
        get() = arguments?.getSerializable(ARG_CONVERSATION) as? Conversation

    // -1 until the conversation is known.
    val conversationId: Long
        get() = loadedId.takeIf { it >= 0 } ?: conversation?.getId() ?: -1

    // The conversation shown, once fetched (a member's direct chat has none before).
    private var loadedId = -1L

    val viewModel: BaseConversationDetailModel by lazy {
        ViewModelProvider(this, ConversationDetailSupplier(this, 0)() as ViewModelProvider.Factory)[BaseConversationDetailModel::class.java]
    }

    lateinit var composer: ComposerBarComponent

    // Gets the GIF picked in the picker.
    var gifSelectedConsumer: MNConsumer<String>? = null

    // The device's file picker for the image and file buttons; the file picked goes to picked.
    private val filePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        picked?.accept(MNOptional(uri?.let { LocalFileInfo.from(requireContext(), it) }))
    }
    private var picked: MNConsumer<Any?>? = null

    // A new message shows a badge instead of scrolling when the member reads older ones.
    val isFloatingBadgeEnabled: Boolean = true

    private val items: LinearLayout
        get() = ViewCompat.requireViewById(requireView(), R.id.titled_list_items)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_list, container, false)

    // The title bar, whose Mute or Unmute shows once the conversation is known.
    private lateinit var header: TitleComponent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        header = TitleComponent(TitleModel()).bind(ViewCompat.requireViewById(view, R.id.titled_list_header))
        addComposer(view)
        if (conversation != null) ConversationDetailSupplier(this, 2)()
    }

    // The composer below the messages: its field and the send button.
    private fun addComposer(view: View)
    {
        composer = ComposerBarComponent(requireContext(), ComposerBarModel(BaseDraft()))
        composer.model.hintText = MNString.fromStringRes(R.string.conversation_composer_hint)
        composer.model.markDirty()
        if (ConversationDetailSupplier(this, 1)() == true) composer.binding.inputEdit.requestFocus()
        val column = items.parent as LinearLayout
        column.addView(composer.rootView)
        // The file on the bar goes with the message, and the bar holds none after.
        composer.binding.commitTextButton.setOnClickListener {
            val attached = composer.attachmentComponent.model.attached
            send(composer.binding.inputEdit.text.toString(), attached?.id) {
                composer.binding.inputEdit.setText("")
                if (attached != null)
                {
                    composer.model.draft.uploadedAssets.clear()
                    composer.clearAttachment()
                }
            }
        }
        // The image and file buttons open the device's picker (SwitchConsumer 15 lets only an image
        // through, 17 any file) and upload what is picked. The GIF button opens the GIF picker
        // (SwitchBiConsumer 14); the GIF picked is sent, and the conversation, which the screen
        // asked for again on its way back, is asked for once more.
        composer.model.onAttachClickHandler = MNConsumer {
            when (it.kind)
            {
                3 -> pick("image/*", SwitchConsumer(15, MNConsumer { file -> upload(file as LocalFileInfo) }))
                7 -> pick("*/*", SwitchConsumer(17, MNConsumer { file -> upload(file as LocalFileInfo) }))
                else -> SwitchBiConsumer(this, composer.model, 14).accept(it, MNConsumer<String> { url -> send(url) { ConversationDetailSupplier(this, 2)() } })
            }
        }
    }

    private fun pick(type: String, onPicked: MNConsumer<Any?>)
    {
        picked = onPicked
        filePicker.launch(type)
    }

    // Uploads a picked file: an image reports through SwitchConsumer 22 and 23, any other file
    // through 20 and 21. Once uploaded it is the draft's, and the bar shows it (ActionDispatcher 17,
    // then 16 and 15); a refusal is shown.
    private fun upload(file: LocalFileInfo)
    {
        val bytes = requireContext().contentResolver.openInputStream(file.uri)?.use { it.readBytes() } ?: return
        composer.setUploadInProgress(true)
        composer.refreshState()
        val draft = composer.model.draft
        NetworkPresenter.uploadAsset(this, file.name, file.mimeType, bytes, SwitchConsumer(if (file.isImage) 22 else 20, MNConsumer { asset ->
            draft.uploadedAssets.add(DraftAsset((asset as AssetData).id, asset.assetUrl, file.mimeType.startsWith("video/")))
            ActionDispatcher(composer.model, MNAction {
                ActionDispatcher(composer.model, composer, 16).run()
                ActionDispatcher(composer, draft, 15).run()
            }, 17).run()
        }), SwitchConsumer(if (file.isImage) 23 else 21, MNConsumer { error ->
            composer.setUploadInProgress(false)
            composer.refreshState()
            DialogUtil.showError(error as CommandError)
        }))
    }

    // Sends a message, with the uploaded file named; the server refuses an empty one.
    private fun send(body: String, assetId: Long? = null, onSent: () -> Unit = {})
    {
        NetworkPresenter.sendChatMessage(this, conversationId, body, assetId, {
            onSent()
            addMessage(it)
        }, ConversationErrorHandler(2))
    }

    fun render(data: ConversationData)
    {
        val view = view ?: return
        loadedId = data.id
        // A direct conversation's title bar holds the other member, whose profile opens on a tap
        // (ConversationErrorHandler 10).
        if (data.type == ConversationType.DIRECT_MESSAGE.key) data.members.firstOrNull { it.id != User.current().id }?.let {
            header.model.setPersonTitle(person(it), Avatar.UpdateTrackingMode.ALL_STATUS, MNConsumer { ConversationErrorHandler(10).accept(it) })
        }
        conversation?.let { it.isMuted = data.muted; showMuteItem() }
        val title = ViewCompat.requireViewById<TextView>(view, R.id.titled_list_title)
        title.text = data.name
        // A space's channel tells of its space when its name is tapped.
        data.space?.let { space -> title.setOnClickListener { ConversationErrorHandler(0).accept(FlexSpaceImpl(space)) } }
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_message).text =
            if (data.messages.isEmpty()) getString(R.string.conversation_no_messages) else ""
        items.removeAllViews()
        val goTo = conversation?.goToMessage
        for (message in data.messages)
        {
            val row = addMessage(message)
            if (message.id.toString() == goTo?.messageId) row.setBackgroundColor(Color.parseColor("#FFF3C4"))
        }
        markRead()
    }

    // Mute or Unmute in the title bar (MultiCaseAction 2), as the conversation is.
    fun showMuteItem()
    {
        header.model.setPrimaryRightTextButton(if (conversation!!.isMuted) R.string.conversation_unmute else R.string.conversation_mute,
                                               MNConsumer { MultiCaseAction(this, header, 2).run() })
        header.rootView.visibility = View.VISIBLE
        header.renderAndPopulate()
    }

    // The member has read the conversation shown, up to its last message (ActionConsumer 13 logs a refusal).
    fun markRead() = NetworkPresenter.markConversationRead(this, conversationId, MNAction { Conversations[conversationId]?.unread = false },
                                                           ActionConsumer(13, MNAction { }))

    // A message at the end, with the address of its file: tapping it opens the file or the link it is.
    fun addMessage(message: ChatMessageData): TextView
    {
        view?.let { ViewCompat.requireViewById<TextView>(it, R.id.titled_list_message).text = "" }
        val attachment = message.attachmentUrl?.let(UrlUtil::fromServer)
        val row = items.addText("${message.user.name}: " + listOfNotNull(message.body.ifEmpty { null }, attachment).joinToString("\n"))
        row.setOnClickListener {
            val link = attachment ?: message.body.takeIf { it.matches(Regex("https?://\\S+")) }
            if (link != null) ConversationErrorHandler(11).accept(link)
        }
        return row
    }

    fun showTyping(user: MemberData)
    {
        view?.let { ViewCompat.requireViewById<TextView>(it, R.id.titled_list_message).text = getString(R.string.conversation_typing, user.name) }
    }

    fun showError(error: CommandError)
    {
        view?.let { ViewCompat.requireViewById<TextView>(it, R.id.titled_list_message).text = error.message }
    }

    fun bottomFirstVisibleItemIndex(): Int = if (isViewAvailable) items.childCount - 1 else -1

    fun lastItemIndex(): Int = if (isViewAvailable) items.childCount - 1 else -1

    private fun person(member: MemberData): PersonThinData = PersonThinData().apply { id = member.id }

    // The compose form of the conversation (not reached in this build).
    @Composable
    fun ConversationContent()
    {
    }

    @Composable
    fun Content() = ConversationContent()

    companion object
    {
        const val ARG_CONVERSATION = "conversation"

        @JvmStatic
        fun create(conversation: Conversation): BaseConversationDetailFragment =
            BaseConversationDetailFragment().apply { arguments = bundleOf(ARG_CONVERSATION to conversation) }
    }
}
