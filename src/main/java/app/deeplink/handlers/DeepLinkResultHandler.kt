/*
 * Reports the outcome of a deep-link fetch or launch back to its DeepLinkContext. The branch is
 * fixed by caseIndex at construction, and the param is cast to whatever that branch expects. Most
 * branches receive a CommandError and forward it to signalError, some after logging it. The others
 * take fetched data, open the matching screen, dialog or activity, and then signal success.
 * Several paths signal success where nothing was shown, or even on failure, so in those cases the
 * context is resolved without an error. Every branch ends by signalling the context exactly once.
 */
package app.deeplink.handlers

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.AnnouncementData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.features.content.shared.data.DraftMiveRo
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.features.gamification.screens.ReceivedGiftDialog
import com.syrino.android.features.gamification.screens.ReceivedGiftsFragment
import com.syrino.android.features.invite.screens.ReferredUserJoinedFragment
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.screens.AnnouncementFragment
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

/**
 * Handler for deep link navigation results across multiple fetch/open operations.
 * The caseIndex determines which consumer callback is executed.
 */
class DeepLinkResultHandler(
    val deepLinkContext: DeepLinkContext,
    val caseIndex: Int
) : MNConsumer<Any>, Serializable {

    /**
     * A caller must pair the index with the matching type. For example, index 0 given a
     * CommandError throws ClassCastException before anything is signalled.
     */
    override fun acceptThrows(param: Any) {
        when (caseIndex) {
            0 -> {
                // DeepLinkLaunchHandler wires index 0 to the plan-about launch, and that launch's
                // Boolean result is mapped here.
                val success = param as Boolean
                if (success) {
                    deepLinkContext.signalSuccess()
                } else {
                    // This failure is signalled without a CommandError, unlike the other failure
                    // branches.
                    deepLinkContext.signalError()
                }
            }

            1 -> {
                val commandError = param as CommandError
                Timber.e("Could not open post: %s", commandError.message)
                deepLinkContext.signalError(commandError)
            }

            2 -> {
                val error = param as CommandError
                deepLinkContext.signalError(error)
            }

            3 -> {
                val space = param as OwnableSpace
                // A space that does not allow tip creation still ends in success, only without
                // opening the editor.
                if (space.canCreate("tip")) {
                    val post = DraftMiveRo.create()
                    post.addTag(Tag.from(space))
                    PostFragment.create(post).show()
                    deepLinkContext.signalSuccess()
                } else {
                    deepLinkContext.signalSuccess()
                }
            }

            4 -> {
                val error = param as CommandError
                deepLinkContext.signalError(error)
            }

            5 -> {
                val error = param as CommandError
                deepLinkContext.signalError(error)
            }

            6 -> {
                val space = param as OwnableSpace
                if (space.canCreate("poll")) {
                    val post = DraftMiveRo.create()
                    // The poll branch differs from the tip branch only by this setupQuestion call
                    // before tagging.
                    post.setupQuestion()
                    post.addTag(Tag.from(space))
                    PostFragment.create(post).show()
                    deepLinkContext.signalSuccess()
                } else {
                    deepLinkContext.signalSuccess()
                }
            }

            7 -> {
                val error = param as CommandError
                deepLinkContext.signalError(error)
            }

            8 -> {
                val error = param as CommandError
                deepLinkContext.signalError(error)
            }

            9 -> {
                val error = param as CommandError
                deepLinkContext.signalError(error)
            }

            10 -> {
                val error = param as CommandError
                deepLinkContext.signalError(error)
            }

            11 -> {
                val transaction = param as GiftTransactionData
                ReceivedGiftDialog(transaction).show()
                deepLinkContext.signalSuccess()
            }

            12 -> {
                val error = param as CommandError
                // When the flag is on, a failed gift fetch is recovered: the gifts list opens
                // instead and the link counts as a success. The error is passed on only when the
                // flag is off.
                if (FeatureFlag.GAMIFICATION_POINTS.isEnabled()) {
                    ReceivedGiftsFragment().show()
                    deepLinkContext.signalSuccess()
                } else {
                    Timber.e("Could not fetch gift transaction: %s", error.message)
                    deepLinkContext.signalError(error)
                }
            }

            13 -> {
                val announcement = param as AnnouncementData
                FragmentNavigator.showFragment(AnnouncementFragment.newInstance(announcement))
                deepLinkContext.signalSuccess()
            }

            14 -> {
                val error = param as CommandError
                Timber.e("Could not fetch announcement: %s", error.message)
                deepLinkContext.signalError(error)
            }

            15 -> {
                val space = param as LiveSpace
                // Whether or not the space is transmitting, the link counts as handled, either by
                // starting the broadcast or by showing an info dialog.
                if (space.isTransmitting) {
                    LiveBroadcastActivity.start(space)
                } else {
                    DialogUtil.showInfo(R.string.live_broadcast_not_transmitting)
                }
                deepLinkContext.signalSuccess()
            }

            16 -> {
                val error = param as CommandError
                deepLinkContext.signalError(error)
            }

            17 -> {
                val error = param as CommandError
                deepLinkContext.signalError(error)
            }

            18 -> {
                val error = param as CommandError
                Timber.e("Failed to launch about UI for space: %s", error.message)
                deepLinkContext.signalError(error)
            }

            19 -> {
                val error = param as CommandError
                deepLinkContext.signalError(error)
            }

            20 -> {
                val error = param as CommandError
                deepLinkContext.signalError(error)
            }

            21 -> {
                val error = param as CommandError
                Timber.w("Could not fetch Live Space: " + error.message)
                deepLinkContext.signalSuccess() // Signal success even though the live space could not be fetched.
            }

            22 -> {
                val availableMembers = param as ListData<MemberData>
                if (availableMembers.isNotEmpty()) {
                    // Only one member is shown, picked by firstOrDefault with a blank MemberData
                    // as the fallback.
                    val memberToDisplay = availableMembers.firstOrDefault(MemberData())
                    ReferredUserJoinedFragment.create(memberToDisplay).show()
                    deepLinkContext.signalSuccess()
                } else {
                    Timber.d("Current user doesn't have referred members")
                    // With no referred members, the ambassador new-level flag is cleared, as it is
                    // when the fetch fails at index 23. The error is then signalled without a
                    // CommandError.
                    User.current().clearAmbassadorNewLevelReached()
                    deepLinkContext.signalError()
                }
            }

            23 -> {
                val error = param as CommandError
                Timber.d("Could not fetch referred members " + error.message)
                // Both the empty result at index 22 and this fetch failure clear the flag, so it
                // is reset whenever referred members cannot be shown.
                User.current().clearAmbassadorNewLevelReached()
                deepLinkContext.signalError(error)
            }

            24 -> {
                val commandError = param as CommandError
                deepLinkContext.signalError(commandError)
            }

            25 -> {
                val error = param as CommandError
                Timber.e("Could not launch invite: %s", error.message)
                deepLinkContext.signalError(error)
            }

            26 -> {
                val error = param as CommandError
                deepLinkContext.signalError(error)
            }

            27 -> {
                val error = param as CommandError
                deepLinkContext.signalError(error)
            }

            28 -> {
                // This branch reads no param, so any value the caller passes is accepted.
                ToastUtil.showSuccess(R.string.member_invite_success)
                deepLinkContext.signalSuccess()
            }

            else -> {
                // Every index outside 0 to 28, negatives included, reaches this branch. The error
                // is shown as a toast, yet the context receives success rather than an error.
                val error = param as CommandError
                ToastUtil.showError(error)
                deepLinkContext.signalSuccess()
            }
        }
    }
}
