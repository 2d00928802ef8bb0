package com.syrino.android.features.feed.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.features.FlexSpaceFeedImpl
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.scope.MNSpaceScope
import com.syrino.android.data.models.User
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PostData
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.feed.cards.prompt.pelnorel.PelnoRelComponent
import com.syrino.android.features.feed.cards.prompt.profile.base.large.LargeIndividualPromptComponent
import com.syrino.android.features.feed.cards.prompt.profile.bio.ShortBioPrompt
import com.syrino.android.features.feed.components.mivero.MiveRoComposite
import com.syrino.android.features.feed.models.MiveRoCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.shared.FeedModel
import com.syrino.android.ui.components.headers.TitleComponent
import app.handlers2.MultiCaseAction
import ya.PromoCardLambda2

/**
 * The feed of a space (or of the network), all posts or those of one content type, newest first,
 * in the space's colours.
 */
class SpaceFeedFragment : BaseSpaceFeedFragment<FeedModel?>()
{
    private lateinit var space: OwnableSpace
    private var contentFilter: String? = null
    private lateinit var posts: ListData<PostData>
    // The short bio prompt atop the feed; kept with the screen, so a saved bio stays shown.
    private var bioPromptComponent: LargeIndividualPromptComponent? = null
    private val bioPrompt by lazy { ShortBioPrompt(MNAction { bioPromptComponent?.render() }) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_list, container, false)

    override fun getPrimarySpaceContext(): OwnableSpace = space

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // The title bar shows on the screen of its own, not on the space's Feed tab.
        titleComponent = TitleComponent(createTitleModel(space.name))
            .bind(ViewCompat.requireViewById<View>(view, R.id.titled_list_header).apply { if (parentFragment == null) visibility = View.VISIBLE })
        backgroundComponent = BackgroundComponent().also { it.rootView = view }
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_title).text = space.name
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_subtitle).setText(when (contentFilter)
        {
            "Content::Questions" -> R.string.space_feed_questions
            "Content::Articles" -> R.string.space_feed_articles
            "Content::Posts" -> R.string.space_feed_posts
            else -> R.string.space_feed_all
        })
        if (posts.items.isEmpty()) ViewCompat.requireViewById<TextView>(view, R.id.titled_list_body).setText(R.string.list_empty)
        val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.titled_list_items)
        bioPromptComponent = LargeIndividualPromptComponent(view.context, bioPrompt.card).also { items.addView(it.rootView) }
        // A space's promo card: what the member may do there, by their membership.
        (space as? FlexSpace)?.let { flexSpace ->
            items.addView(ComposeView(view.context).apply {
                setContent { MNSpaceScope(flexSpace, User.current(), Network.current(), false, PromoCardLambda2) }
            })
        }
        feedComponent = FeedComponent(FeedModel()) { rows ->
            posts.items.forEach { post ->
                val card = PostCard.create(post)
                if (card is MiveRoCard) rows.addView(MiveRoComposite(view.context, card).rootView)
                else rows.addView(TextView(view.context).apply { text = post.title; setPadding(0, 16, 0, 16) })
            }
        }.also { it.rootView = LinearLayout(view.context).apply { orientation = LinearLayout.VERTICAL; items.addView(this) } }
        // The colours and the posts are drawn (MultiCaseAction 6), then the rest loads.
        MultiCaseAction(this, MNAction { loadCards(items) }, 6).run()
    }

    private fun loadCards(items: LinearLayout)
    {
        // The face explorer under it: the space's other members, to meet and follow, and a face to
        // invite someone; no other member shows no card.
        NetworkPresenter.getSpaceMembers(this, space.id, null, MNConsumer { list ->
            val others = list.items.filter { it.id != User.current().id }.map { member ->
                MemberData().apply { id = member.id; firstName = member.firstName; lastName = member.lastName }
            }
            // The invite face has no first name to show under it; its avatar reads Invite.
            val invite = MemberData().apply { isInvitePlaceholder = true; lastName = getString(R.string.pelnorel_invite_face) }
            if (others.isNotEmpty()) items.addView(PelnoRelComponent(this, others + invite).rootView, 1)
        }, MNConsumer { })
        // The space's newest cards count as seen; a failed fetch is told.
        (space as? FlexSpaceImpl)?.let { flexSpace ->
            FlexSpaceFeedImpl(flexSpace.id, flexSpace.data).fetchTopCards(this, MNConsumer { result ->
                if (result is CommandError) ToastUtil.showDefault(result.message)
            })
        }
    }

    companion object
    {
        @JvmStatic
        fun create(space: OwnableSpace, contentFilter: String?, posts: ListData<PostData>): SpaceFeedFragment =
            SpaceFeedFragment().also {
                it.space = space
                it.contentFilter = contentFilter
                it.posts = posts
            }
    }
}
