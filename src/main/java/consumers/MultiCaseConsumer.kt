/*
 * Routes one callback value to one of many fixed handlers, chosen by the integer caseId given at
 * construction. acceptThrows casts the value to the type its case expects. Depending on the case,
 * it then replaces the shared space state, caches a conversation and may show a chat toast, closes
 * the loading dialog, shows error dialogs, logs, or opens a screen or onboarding step. Many cases
 * only cast and stop there. The object holds nothing but the Int caseId.
 */
package consumers

import app.dispatch2.ActionDispatcher
import app.dispatch2.ErrorToastRunnable

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

import java.io.Serializable

import kotlinx.coroutines.flow.update

import timber.log.Timber

/**
 * caseId is fixed when the object is built, so each instance always takes the same branch. Callers
 * must pair an id with a value of the type that branch casts to.
 */
class MultiCaseConsumer(val caseId: Int) : MNConsumer<Any?>, Serializable {

    /**
     * Each branch uses a plain as cast, so a value of the wrong type throws. A null also throws in
     * every branch except 23, which casts to Boolean?.
     */
    override fun acceptThrows(t: Any?) {
        when (caseId) {
            0 -> {
                val space = t as Space
                // The lambda ignores the previous value, so update simply replaces whatever space
                // the flow held.
                Spaces.space.update { space }
            }

            1 -> {
                // Only the List type is checked here, because the element type is erased and never
                // checked.
                val result = t as List<*>
                // Do nothing.
            }

            2 -> {
                val error = t as CommandError
                // Do nothing.
            }

            3 -> {
                val error = t as CommandError
                // Do nothing.
            }

            4 -> {
                val error = t as CommandError
                // Do nothing.
            }

            5 -> {
                val error = t as CommandError
                // Do nothing.
            }

            6 -> {
                val error = t as CommandError
                Timber.w("Could not fetch overflowed message: ${error.message}")
            }

            7 -> {
                val conversation = t as ConversationData

                // The lookup by id comes after deserializeWithCache. If the cache has no entry for
                // that id, no toast is shown.
                Conversations.deserializeWithCache(conversation)

                val cached = Conversations[conversation.id]

                // A toast needs both a cached conversation and a showing main fragment.
                // getMainFragment can still return null, and then the method returns without a
                // toast.
                if(cached != null && FragmentNavigator.isMainFragmentShowing()) {
                    val mainFragment = FragmentNavigator.getMainFragment() ?: return
                    mainFragment.handleShowChatToast(cached)
                }
            }

            8 -> {
                val error = t as CommandError
                Timber.w("Could not fetch conversation from Realtime update: ${error.message}")
            }

            9 -> {
                // Same body as case 7, for a conversation fetched on a different path.
                val conversation = t as ConversationData

                Conversations.deserializeWithCache(conversation)

                val cached = Conversations[conversation.id]

                if(cached != null && FragmentNavigator.isMainFragmentShowing()) {
                    val mainFragment = FragmentNavigator.getMainFragment() ?: return
                    mainFragment.handleShowChatToast(cached)
                }
            }

            10 -> {
                val error = t as CommandError
                Timber.w("Could not fetch conversation from Realtime update: ${error.message}")
            }

            11 -> {
                val error = t as CommandError
                // Closes any open loading dialog first, then shows the error with an
                // ActionDispatcher built from 10.
                LoadingDialog.close()
                DialogUtil.showError(error, ActionDispatcher(10))
            }

            12 -> {
                val model = t as ExternalSignedInAsModel
                // The model is cast but not read; any ExternalSignedInAsModel starts the
                // account-management strategy.
                ExternalOnboarding.navigator.beginStrategy(ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT)
            }

            13 -> {
                val error = t as Throwable
                Timber.e(error)
                // The error is logged, then the toast runnable is posted through
                // AppUtil.runOnUiThread, whatever thread delivered the value.
                AppUtil.runOnUiThread(ErrorToastRunnable(error, 26))
            }

            14 -> {
                val error = t as CommandError
                // Do nothing.
            }

            15 -> {
                val error = t as CommandError
                // Do nothing.
            }

            16 -> {
                val error = t as CommandError
                // Do nothing.
            }

            17 -> {
                val model = t as LegacyButtonModel
                PostFragment.create().show()
            }

            18 -> {
                // Only false shows the password message; true does nothing.
                if(!(t as Boolean)) {
                    DialogUtil.showError(R.string.msg_register_with_better_password_block)
                }
            }

            19 -> {
                val result = t as AppSessionResult
                LoadingDialog.close()
                // The loading dialog is closed in both outcomes. Success advances the current
                // onboarding strategy, and failure shows the original error.
                if(result.isSuccess) {
                    ExternalOnboarding.navigator.currentStrategy.goForward()
                } else {
                    DialogUtil.showError(result.originalError)
                }
            }

            20 -> {
                val data = t as Boolean
                // Do nothing.
            }

            21 -> {
                val error = t as CommandError
                // Do nothing.
            }

            22 -> {
                val error = t as CommandError
                // Do nothing.
            }

            23 -> {
                // Because the cast is nullable, a null result is accepted and the log line prints
                // null.
                val result = t as Boolean?
                Timber.d("Refresh Completed: %s", result)
                LoadingDialog.close()
            }

            24 -> {
                val error = t as CommandError
                DialogUtil.showError(error)
            }

            25 -> {
                val error = t as CommandError
                Timber.e("Error refreshing conversation onResume: $error")
            }

            26 -> {
                val error = t as CommandError
                Timber.e(error)
            }

            27 -> {
                val error = t as CommandError
                // Do nothing
            }

            28 -> {
                val space = t as FlexSpace
                // Builds the about screen for the given flex space and shows it right away.
                AboutFlexSpaceFragment.create(space).show()
            }

            else -> {
                // Any caseId outside 0 to 28, negatives included, lands here and must be given a
                // CommandError.
                val error = t as CommandError
                Timber.e("Error refreshing flex space: $error")
            }
        }
    }
}
