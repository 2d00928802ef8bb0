/*
 * Acts on the result of a deep link's fetch, with the integer kind fixed at construction deciding
 * both how the result is cast and what happens next. Success kinds open a screen for the fetched
 * member, space, member list or bundle and then signal success on the context. Error kinds cast to
 * CommandError, sometimes log, and signal the error. Kinds 7 and 21 and the fallback branch start
 * a further step and pass the context on to other callbacks instead of signalling.
 */
package app.deeplink.handlers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.models.MemberList
import com.syrino.android.extensions.empty
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.feed.screens.PinnedFeedFragment
import com.syrino.android.features.members.screens.GeneralMembersListFragment
import com.syrino.android.features.payments.screens.ProductListPopup
import com.syrino.android.features.profile.constants.ProfileScrollTarget
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.utils.sendNavigationCommand
import java.io.Serializable
import timber.log.Timber

class DeepLinkResultConsumer(
        val context: DeepLinkContext,
        val kind: Int,
) : MNConsumer<Any?>, Serializable {
    /**
     * The result is nullable in the signature, but every branch casts it to a non-null type, so a
     * null or wrongly typed result throws in any kind.
     */
    override fun acceptThrows(result: Any?) {
        // Every kind from 0 to 28 has its own branch; any other value, negatives included, reaches
        // the post branch at the end and casts the result to PostData.
        when (kind) {
            // Kinds 0, 3, 14, 17, 20, 25, 26 and 27 signal the error without logging anything.
            0 -> {
                val error = result as CommandError
                context.signalError(error)
            }
            1 -> {
                val member = result as MemberData
                PairConversationDetailFragment.launchForMember(member)
                // Success is signalled only after the screen call returns, so an exception while
                // launching leaves the context unsignalled; the other success kinds keep the same
                // order.
                context.signalSuccess()
            }
            2 -> {
                val error = result as CommandError
                Timber.e("Could not fetch member: %s", error.message)
                context.signalError(error)
            }
            3 -> {
                val error = result as CommandError
                context.signalError(error)
            }
            4 -> {
                val error = result as CommandError
                Timber.e("Could not open post for comment: %s", error.message)
                context.signalError(error)
            }
            5 -> {
                val member = result as MemberData
                Timber.d("Launching Member Profile %s", member.id)
                // Kinds 5 and 13 both navigate to the member's profile by id; kind 13 adds the
                // EVENTS scroll target.
                sendNavigationCommand(NavigateToProfile(member.id))
                context.signalSuccess()
            }
            6 -> {
                val error = result as CommandError
                Timber.e("Could not fetch member: %s", error.message)
                context.signalError(error)
            }
            7 -> {
                val space = result as OwnableSpace
                // Nothing is signalled here: the ContextIndexedCallback instances with indices 2
                // and 3 are handed to show along with the context, and the outcome is left to
                // them.
                WebUiNavigator.inSpace(space)
                        .settingsPath(context.wildcardPath)
                        .withQueryParameters(context.webSafeQueryParams)
                        .show(
                                ContextIndexedCallback(context, 2),
                                ContextIndexedCallback(context, 3),
                        )
            }
            8 -> {
                val error = result as CommandError
                Timber.w("Could not fetch space: %s", error.message)
                context.signalError(error)
            }
            9 -> {
                val space = result as OwnableSpace
                // The pinned type comes from the context, not from the fetched space.
                PinnedFeedFragment.create(space, context.pinnedType).show()
                context.signalSuccess()
            }
            10 -> {
                val error = result as CommandError
                Timber.e("Could not fetch space: %s", error.message)
                context.signalError(error)
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val members = result as ListData<MemberData>
                // Only the items of the ListData are kept, and they are wrapped in a MemberList
                // before the list fragment is built.
                FragmentNavigator.showFragment(
                        GeneralMembersListFragment.fromPreFetchedList(
                                MemberList(members.items),
                                "",
                        )
                )
                context.signalSuccess()
            }
            12 -> {
                val error = result as CommandError
                Timber.e("Could not fetch notification members: %s", error.message)
                context.signalError(error)
            }
            13 -> {
                val member = result as MemberData
                Timber.d("Launching Member Profile %s", member.id)
                sendNavigationCommand(NavigateToProfile(member.id, ProfileScrollTarget.EVENTS))
                context.signalSuccess()
            }
            14 -> {
                val error = result as CommandError
                context.signalError(error)
            }
            15 -> {
                val space = result as OwnableSpace
                // Search opens with context.spaceId rather than the fetched space's id; the space
                // is read only for its name in the log, which is written after success is
                // signalled.
                SearchFragment.create(context.spaceId, context.searchParam).show()
                context.signalSuccess()
                Timber.d(
                        "Launching Search for space " + space.name + " with optional search term " + context.searchParam
                )
            }
            16 -> {
                val error = result as CommandError
                Timber.e("Failed to fetch the space: %s", error.message)
                context.signalError(error)
            }
            17 -> {
                val error = result as CommandError
                context.signalError(error)
            }
            18 -> {
                val bundle = result as BundleData
                FragmentNavigator.showFragment(
                        ProductListPopup.forBundle(bundle, bundle.suggestedPlan)
                )
                context.signalSuccess()
            }
            19 -> {
                val error = result as CommandError
                Timber.e("Failed to fetch the bundle: %s", error.message)
                context.signalError(error)
            }
            20 -> {
                val error = result as CommandError
                context.signalError(error)
            }
            21 -> {
                // Kind 21 casts to Space rather than OwnableSpace and navigates with the fetched
                // space's id, while the log prints context.spaceId.
                val space = result as Space
                Timber.d("Going to Feed (if possible) and launching broadcast for space " + context.spaceId + "...")
                // Join success goes to ContextIndexedCallback index 29 and join failure to
                // DeepLinkErrorConsumer kind 3, which signals the error without logging; this
                // branch sends no signal itself.
                sendNavigationCommand(
                        NavigateToFeed(
                                spaceId = space.id,
                                onJoinSuccess = ContextIndexedCallback(context, 29),
                                onJoinError = DeepLinkErrorConsumer(context, 3)
                        )
                )
            }
            22 -> {
                val error = result as CommandError
                Timber.e("Failed to fetch member: %s", error.message)
                context.signalError(error)
            }
            23 -> {
                val error = result as CommandError
                Timber.e("Failed to fetch the space: %s", error.message)
                context.signalError(error)
            }
            24 -> {
                val space = result as OwnableSpace
                // If the space does not allow creating an article nothing opens, yet success is
                // still signalled, so the link counts as handled either way.
                if (space.canCreate("article")) {
                    WebUiNavigator.inSpace(space)
                            .createArticle()
                            .withQueryParameters(context.webSafeQueryParams)
                            .show()
                    context.signalSuccess()
                } else {
                    context.signalSuccess()
                }
            }
            25 -> {
                val error = result as CommandError
                context.signalError(error)
            }
            26 -> {
                val error = result as CommandError
                context.signalError(error)
            }
            27 -> {
                val error = result as CommandError
                context.signalError(error)
            }
            28 -> {
                val space = result as OwnableSpace
                // This works like kind 24 but for events: success is signalled whether or not the
                // editor opens.
                if (space.canCreate("event")) {
                    WebUiNavigator.inSpace(space)
                            .createEvent()
                            .withQueryParameters(context.webSafeQueryParams)
                            .show()
                    context.signalSuccess()
                } else {
                    context.signalSuccess()
                }
            }
            else -> {
                // Resolve the post's space before continuing
                val post = result as PostData
                // The post's spaceId selects the space to fetch; two EditArticleLinkConsumer
                // instances, kinds 0 and 1, each holding the post and the context, are passed as
                // the consumers, and no signal is sent here.
                OwnableSpace.getOrFetch(
                        MBApplication.mainActivity,
                        post.spaceId,
                        String.empty(),
                        String.empty(),
                        EditArticleLinkConsumer(post, context, 0),
                        EditArticleLinkConsumer(post, context, 1)
                )
            }
        }
    }
}
