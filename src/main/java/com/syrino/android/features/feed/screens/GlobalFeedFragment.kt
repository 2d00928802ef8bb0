package com.syrino.android.features.feed.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import carousel.AdImpressionScrollListener
import app.async.BranchedFunction2
import app.callbacks.FetchNextSuspendLambda
import app.callbacks.PostCardCallback
import app.callbacks.switching.CallbackDispatcher
import app.runnables.TaskDispatcher
import app.ui.callbacks2.UiLambdaDispatcher
import app.ui.lambdas.ActionDispatcher
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.VideoSource
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.cheers.screens.CheersFragment
import com.syrino.android.features.carousel.adapters.AdvertisementCardAdapter
import com.syrino.android.features.carousel.adapters.AdvertisementPromptCard
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.feed.cards.prompt.profile.base.PromptSet
import com.syrino.android.features.feed.components.polls.PollComposite
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.shared.FeedComposite
import com.syrino.android.features.media.attachments.image.ImageAttachment
import com.syrino.android.features.media.views.FileView
import com.syrino.android.features.media.views.VideoUploadThumbnailView
import com.syrino.android.features.welcomechecklist.components.WelcomeProgressComponent
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.components.recycler.RecyclerComponent
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The feed of the whole network on the main screen, a list (FeedComposite) of its cards page by
 * page (the first page is prefetched), each with cheer and hide, under the welcome checklist's progress.
 */
class GlobalFeedFragment : BaseFeedFragment()
{
    private val feed = Feed.mainFeed()
    private lateinit var header: View
    private lateinit var more: Button
    private val feedChanged = MNAction { rows.notifyDataSetChanged() }

    // The space the feed is of: the network.
    val primarySpaceContext: OwnableSpace
        get() = Network.current()

    // The rows: the header (checklist progress, ads), the cards, the button for more. A pull loads
    // them again (ConsumerDispatcher 23): the session is refreshed (a membership problem opens its
    // own screen instead, BranchedFunction2 3), then the newest page; the indicator goes once the
    // feed is back at its top (ActionDispatcher 28).
    private val rows = object : LegacyComponentAdapter()
    {
        override fun getItemCount(): Int = feed.cards.size + 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply { layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
        {
            val row = holder.itemView as FrameLayout
            val view = when (position)
            {
                0 -> header
                itemCount - 1 -> more.apply { visibility = if (feed.hasMore) View.VISIBLE else View.GONE }
                else -> cardView(feed.cards[position - 1])
            }
            if (view.parent === row) return
            (view.parent as? ViewGroup)?.removeView(view)
            row.removeAllViews()
            row.addView(view)
        }
    }.apply {
        loader = { onLoaded, onError ->
            BranchedFunction2(this@GlobalFeedFragment, 3)({
                MBApplication.scope.launch {
                    val result = feed.refresh()
                    if (result is SimpleResult.Failure) ToastUtil.showDefault(result.error.message.orEmpty())
                    if (view != null) ActionDispatcher(this@GlobalFeedFragment, MNAction { onLoaded.accept(result) }, 28)()
                }
            }, { error: Any? -> onError.accept(error) })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val context = inflater.context
        val ads = RecyclerView(context)
        header = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(WelcomeProgressComponent(parentFragment as MainFragment, context).rootView)
            addView(ads)
        }
        more = Button(context).apply { setText(R.string.global_feed_more); setOnClickListener { fetchNext() } }
        showAdvertisements(ads)
        feed.changeHandlers += feedChanged
        return FeedComposite(RecyclerComponent(context), rows).recyclerComponent.rootView
    }

    // The network's advertisement prompts, a carousel above the cards; the ads seen are counted as
    // it scrolls (AdImpressionScrollListener).
    private fun showAdvertisements(carousel: RecyclerView)
    {
        carousel.visibility = View.GONE
        carousel.layoutManager = LinearLayoutManager(carousel.context, LinearLayoutManager.HORIZONTAL, false)
        carousel.addOnScrollListener(AdImpressionScrollListener())
        NetworkPresenter.getAdvertisementPrompts(this, Network.current().id, MNConsumer { prompts ->
            carousel.adapter = AdvertisementCardAdapter(AdvertisementPromptCard(prompts.items, PromptSet()))
            carousel.visibility = if (prompts.isEmpty()) View.GONE else View.VISIBLE
        }, MNConsumer { Timber.w("Advertisement prompts failed: ${it.message}") })
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        feed.changeHandlers -= feedChanged
    }

    // The next page; a failure is told and the button stays for another try.
    private fun fetchNext()
    {
        more.isEnabled = false
        MBApplication.scope.launch {
            val result = FetchNextSuspendLambda(feed).invoke()
            if (result is SimpleResult.Failure) ToastUtil.showDefault(result.error.message.orEmpty())
            more.isEnabled = true
        }
    }

    private fun cardView(card: PostCard): View
    {
        val context = header.context
        val row = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(0, 16, 0, 16) }
        val title = TextView(context).apply {
            textSize = 16f
            // A poll opens through its card (CallbackDispatcher 8).
            setOnClickListener {
                if (card is PollCard) CallbackDispatcher(card, 8).accept(null)
                else ContentController.selectPostId(card.id).withErrorHandler(MNConsumer { UiLambdaDispatcher(3)(it) }).go()
            }
        }
        // The cheers line opens who cheered.
        val meta = TextView(context).apply { setOnClickListener { FragmentNavigator.showFragment(CheersFragment.create(card.id)) } }
        val cheer = Button(context).apply { setOnClickListener { cheer(card) } }
        val hide = Button(context).apply {
            setText(R.string.global_feed_hide)
            contentDescription = getString(R.string.global_feed_hide) + " " + card.post.title
            setOnClickListener { hide(card) }
        }
        // The card draws itself again when it changes in place.
        val bind = MNAction {
            title.text = card.post.title
            meta.text = getString(R.string.global_feed_meta, card.post.authorName, card.post.cheerCount)
            cheer.setText(if (card.isCheered) R.string.global_feed_cheered else R.string.global_feed_cheer)
            cheer.contentDescription = getString(R.string.global_feed_cheer) + " " + card.post.title
        }
        card.changeHandlers.clear()
        card.changeHandlers += bind
        bind.run()
        listOf(title, meta, LinearLayout(context).apply { addView(cheer); addView(hide) }).forEach { row.addView(it) }
        // A poll shows its choices and, once answered, its results.
        if (card is PollCard) row.addView(PollComposite(context, card).rootView, 2)
        // A file opens in its viewer, an image large (CallbackDispatcher 17), a video in the player
        // (TaskDispatcher 1).
        card.post.attachments.forEach {
            val url = UrlUtil.fromServer(it.url)
            row.addView(when (it.kind)
            {
                "video" -> VideoUploadThumbnailView(context, getString(R.string.global_feed_video, it.name)).apply {
                    primaryClickAction = TaskDispatcher(VideoSource(url, it.name), 1)
                }
                "image" -> FileView(context, it.name, MNAction { CallbackDispatcher(ImageAttachment(url), 17).accept(null) })
                else -> FileView(context, it.name, MNAction { AppUtil.launchBrowser(url) })
            }, row.childCount - 1)
        }
        return row
    }

    // The cheer shows at once; the server's post replaces the card's (PostCardCallback 0), a
    // failure takes it back and is told (PostCardCallback 2).
    private fun cheer(card: PostCard)
    {
        val cheered = !card.isCheered
        card.cheer(cheered)
        NetworkPresenter.cheerPost(this, card.id, cheered, PostCardCallback(card, MNAction { }, 0), MNConsumer<CommandError> {
            PostCardCallback(card, MNAction { ToastUtil.showError(it) }, 2).accept(it)
        })
    }

    // A hidden post leaves the feed (PostCardCallback 1).
    private fun hide(card: PostCard)
    {
        NetworkPresenter.hidePost(this, card.id, PostCardCallback(card, MNAction { ToastUtil.showDefault(R.string.global_feed_hidden) }, 1),
                                  MNConsumer { UiLambdaDispatcher(3)(it) })
    }
}
