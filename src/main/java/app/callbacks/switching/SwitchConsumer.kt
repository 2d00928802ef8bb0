/*
 * Adapts one incoming value to `consumer`, with the adaptation chosen by the `caseIndex` fixed at
 * construction. Each `acceptThrows` call casts `t` to the type its case expects and may reshape
 * it: it can take a list's items, build a post card, or wrap text as an attachment. It then
 * forwards the result either through `consumer.accept` or through `MNCallback.safeInvoke`. Failure
 * cases log the `CommandError` message with Timber, then pass on either an empty list or the error
 * itself.
 */
package app.callbacks.switching

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.jira.JiraProjectListData
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.debug.bugreporter.data.BugAttachment
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.presenters.utils.HackUtil
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.ProgressButtonComponent
import com.syrino.android.ui.components.subcomponent.title.AvatarGutterModel
import com.syrino.android.ui.components.subcomponent.title.BadgeGutterModel
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.subcomponent.title.PersonGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import java.io.Serializable
import timber.log.Timber

/**
 * Consumer whose behaviour is chosen by [caseIndex]; each case adapts the incoming value
 * and hands the result to [consumer].
 */
class SwitchConsumer(
    val caseIndex: Int,
    val consumer: MNConsumer<Any?>,
) : MNConsumer<Any?>, Serializable {

    /**
     * Delegates to the primary constructor with the same `caseIndex` and `consumer`, taking them
     * in the reverse order.
     */
    constructor(fragment: AboutFlexSpaceFragment, consumer: MNConsumer<Any?>, caseIndex: Int) : this(caseIndex, consumer)

    /**
     * A null `t`, or one whose type does not match the selected case, makes the cast throw before
     * `consumer` is reached.
     */
    override fun acceptThrows(t: Any?) {
        when (caseIndex) {
            // Cases 0 and 1 call `consumer.accept` directly, while cases 2 to 14 go through
            // `MNCallback.safeInvoke`.
            0 -> consumer.accept(t as ProgressButtonComponent)
            1 -> consumer.accept(t as LegacyButtonComponent)
            2 -> MNCallback.safeInvoke(consumer, t as BadgeGutterModel)
            3 -> MNCallback.safeInvoke(consumer, t as AvatarGutterModel)
            4 -> MNCallback.safeInvoke(consumer, t as PersonGutterModel)
            5 -> MNCallback.safeInvoke(consumer, t as IconGutterModel)
            6 -> MNCallback.safeInvoke(consumer, t as ButtonGutterModel)
            // Cases 5, 7, 9, 10 and 11 all run the same `IconGutterModel` code, and cases 6 and 8
            // share the `ButtonGutterModel` code, so these indices differ only in number.
            7 -> MNCallback.safeInvoke(consumer, t as IconGutterModel)
            8 -> MNCallback.safeInvoke(consumer, t as ButtonGutterModel)
            9 -> MNCallback.safeInvoke(consumer, t as IconGutterModel)
            10 -> MNCallback.safeInvoke(consumer, t as IconGutterModel)
            11 -> MNCallback.safeInvoke(consumer, t as IconGutterModel)
            12 -> MNCallback.safeInvoke(consumer, t as TextGutterModel)
            13 -> MNCallback.safeInvoke(consumer, t as TextGutterModel)
            14 -> MNCallback.safeInvoke(consumer, t as TextGutterModel)
            // Success cases 15, 17 and 19 forward only `items` from the `ListData`, not the
            // wrapper itself.
            15 -> consumer.accept((t as ListData<*>).items)
            16 -> {
                // The matching failure cases 16, 18 and 20 log at warning level, then send a fresh
                // empty `ArrayList`. The consumer therefore sees an empty list rather than the
                // `CommandError`.
                Timber.w("Could not obtain bundle list: ${(t as CommandError).message}")
                consumer.accept(ArrayList<Any?>())
            }
            17 -> consumer.accept((t as ListData<*>).items)
            18 -> {
                Timber.w("Could not obtain hosts list: %s", (t as CommandError).message)
                consumer.accept(ArrayList<Any?>())
            }
            19 -> consumer.accept((t as ListData<*>).items)
            20 -> {
                Timber.w("Could not obtain host and moderator list: %s", (t as CommandError).message)
                consumer.accept(ArrayList<Any?>())
            }
            21 -> {
                val eventData = t as EventData
                // `eventCard` is the instance the consumer receives.
                val eventCard = PostCard.create(eventData)
                // A separately created card is stored in the feed
                Feed.storeCard(PostCard.create(eventData), false)
                consumer.accept(eventCard)
            }
            22 -> {
                val postData = t as PostData
                // `postCard` is the instance the consumer receives.
                val postCard = PostCard.create(postData)
                // A separately created card is stored in the feed
                Feed.storeCard(PostCard.create(postData), false)
                consumer.accept(postCard)
            }
            23 -> {
                // Cases 23 to 25 log at error level and forward the same `CommandError` object
                // unchanged through `safeInvoke`.
                Timber.e("Could not save post: ${(t as CommandError).message}")
                MNCallback.safeInvoke(consumer, t)
            }
            24 -> {
                Timber.e("Failed to delete post: ${(t as CommandError).message}")
                MNCallback.safeInvoke(consumer, t)
            }
            25 -> {
                Timber.e("Could not remove saved post: ${(t as CommandError).message}")
                MNCallback.safeInvoke(consumer, t)
            }
            // Cases 26 and 27 pass the cast value through `HackUtil.magicCast` before invoking.
            // Case 27 checks only that `t` is a `List`, not the type of its elements.
            26 -> MNCallback.safeInvoke(consumer, HackUtil.magicCast(t as JiraProjectListData))
            27 -> MNCallback.safeInvoke(consumer, HackUtil.magicCast(t as List<*>))
            // The string is wrapped as a text attachment with the fixed file name `DB_Logs.txt`.
            28 -> consumer.accept(BugAttachment.createTextFile("DB_Logs.txt", t as String))
            else -> {
                // The `else` branch catches every index outside 0 to 28, including negative ones.
                // It expects a `CommandError`, logs it as a notifications mark-read failure, and
                // forwards it.
                Timber.w("Could not mark notifications as read: ${(t as CommandError).message}")
                MNCallback.safeInvoke(consumer, t)
            }
        }
    }
}
