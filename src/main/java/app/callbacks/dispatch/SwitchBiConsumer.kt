/*
 * Routes a two-argument callback to one of many handlers, chosen by the kind fixed at
 * construction. The captured target and extra are cast by each handler to the types it expects.
 * Callers pass an instance wherever an MNBiConsumer is wanted, and acceptThrows receives in p1 and
 * p2 whatever that code produces, such as JSON strings, status enums, errors or text. Handlers
 * update models, start network or navigation calls, or pass on continuation objects built with
 * their own numeric kinds. A cast that does not match the kind throws ClassCastException when the
 * call runs. Because the class is Serializable, captured values that are not serializable make
 * serializing an instance fail.
 */
package app.callbacks.dispatch

import androidx.compose.runtime.MutableState
import bundles.BundleExpiredDialogAction
import callbacks.DebounceRelease
import callbacks.SettingsEditSaveCallback
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNDebouncer
import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.features.CourseImpl
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.CourseProgressData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.NotificationSettingsData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.RequestAccessQuestionData
import com.syrino.android.data.models.Event
import com.syrino.android.data.models.NotificationSetting
import com.syrino.android.data.models.User
import com.syrino.android.extensions.isNotBlankOrNull
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.ChatFlagConsumer
import com.syrino.android.features.chat.fragments.LegacyBaseConversationDetailFragment
import com.syrino.android.features.content.gifs.screens.GifPickerPopup
import com.syrino.android.features.content.shared.ComposerBarModel
import com.syrino.android.features.content.shared.updatePromoCard
import com.syrino.android.features.debug.console.DebugConsole
import com.syrino.android.features.debug.console.screens.DebugConsoleFragment
import com.syrino.android.features.feed.components.events.EventComposite
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.live.components.GlobalLiveGalleryModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkListPromptFragmentModel
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel
import com.syrino.android.features.onboarding.external.screens.forgotpassword.ExternalForgotPasswordPromptFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.features.onboarding.internal.screens.user.questions.InternalScreeningQuestionsFragmentModel
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.payments.screens.ProductListPopup
import com.syrino.android.features.profile.components.LinkEditComponent
import com.syrino.android.features.profile.screens.LinkEditComponentConsumer
import com.syrino.android.features.settings.components.SettingsEditModel
import com.syrino.android.features.settings.fragments.SettingsNotificationsFragment
import com.syrino.android.features.web3.components.WalletsListComposite
import com.syrino.android.features.web3.components.WalletsListModel
import com.syrino.android.features.web3.constants.WalletProvider
import com.syrino.android.features.web3.models.json.body.CreateWalletBody
import com.syrino.android.features.web3.screens.WalletManagementFragment
import com.syrino.android.presenters.utils.JsonConverter
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.ui.views.ConsoleView
import com.syrino.android.utils.sendNavigationCommand
import gallery.GalleryPositionRunnable
import java.io.Serializable
import notificationerrors.SpaceNotificationErrorCallback
import okhttp3.internal.toLongOrDefault
import products.ProductBundleExpiredDialogAction
import promo.PromoCardData
import session.NetworkRefreshedCallback
import spacenotifications.SpaceNotificationUpdatedCallback
import timber.log.Timber
import wallets.CreateWalletRunnable

/**
 * Bi-consumer whose behaviour is selected by [kind], working on the captured [target] and [extra].
 */
class SwitchBiConsumer(
    val target: Any?,
    val extra: Any?,
    val kind: Int
) : MNBiConsumer<Any?, Any?>, Serializable {

    /**
     * The casts to generic function and consumer types check only the raw type, so a wrong type
     * argument shows up only when the wrapped function or consumer is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(p1: Any?, p2: Any?) {
        when (kind) {
            // Kind 0: p2 is a JSON string for a calendar entry. Only a non-empty result switches
            // the captured Event to that instance. A dark loading dialog is shown first, and the
            // EventComposite from extra goes to both the loaded and the error callback.
            0 -> {
                val data = JsonConverter.deserializeRtaCalendarData(p2 as String)
                if (data.isNotEmpty()) {
                    Timber.d("Switching to Instance ${data.instanceIndex}")
                    LoadingDialog.showDark()
                    val instanceIndex = data.instanceIndex
                    val composite = extra as EventComposite
                    (target as Event).fetchInstance(
                        composite,
                        instanceIndex,
                        EventInstanceLoadedCallback(composite, 1),
                        EventInstanceErrorCallback(composite, 2)
                    )
                }
            }
            // Kind 1: p2 is a console command run against the fragment's view context. A line is
            // then written to the console view in extra, and the console is refreshed with false.
            1 -> {
                val fragment = target as DebugConsoleFragment
                DebugConsole.execute(fragment.viewContext, p2 as String, fragment)
                (extra as ConsoleView).writeLine()
                fragment.refreshConsole(false)
            }
            // Kind 2: the debouncer is locked before the two-argument function in extra runs and
            // unlocked right after it returns, so a call arriving while the function runs is
            // dropped. An exception from the function skips the unlock call.
            2 -> {
                val debounce = target as MNDebouncer
                if (!debounce.locked) {
                    debounce.locked = true
                    (extra as Function2<Any?, Any?, Any?>).invoke(p1, p2)
                    debounce.unlock()
                }
            }
            // Kind 3: unlike kind 2, the lock stays set after the call returns. Until the
            // DebounceRelease passed as the third argument releases it, every further call is
            // ignored.
            3 -> {
                val debounce = target as MNDebouncer
                if (!debounce.locked) {
                    debounce.locked = true
                    // The callee receives the release action and unlocks the debouncer when it is done
                    (extra as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, DebounceRelease(debounce, 5))
                }
            }
            // Kind 4: the footer's next button is enabled only while the edit model in extra holds
            // non-blank text. For example, "  " leaves it disabled. A null footer model makes both
            // steps no-ops.
            4 -> {
                val model = target as ExternalNetworkListPromptFragmentModel
                model.footerModel?.nextButtonEnabled = (extra as EditModel).inputText.isNotBlank()
                model.footerModel?.markDirty()
            }
            // Kind 5: fields are validated only once the edit model in target has lost focus. The
            // sign-up button is enabled in either case.
            5 -> {
                val hasFocus = (target as EditModel).hasFocus
                val model = extra as ExternalSignUpFragmentModel
                if (!hasFocus) {
                    model.validateFields()
                }
                model.signUpButtonModel.markEnabled(true)
            }
            // Kind 6: p1 is the edited settings model and p2 the consumer to notify. The captured
            // model is marked busy before the save starts. The edited dirty text goes to the save
            // handler in extra through MNCallback.safeInvoke, together with a
            // SettingsEditSaveCallback that carries the captured model and the consumer.
            6 -> {
                val edited = p1 as SettingsEditModel
                val consumer = p2 as MNConsumer<Any?>
                val settingModel = target as SettingsEditModel
                settingModel.markBusy()
                val text = edited.dirtyText
                MNCallback.safeInvoke(
                    extra as MNBiConsumer<Any?, Any?>,
                    text,
                    SettingsEditSaveCallback(settingModel, consumer, 15)
                )
            }
            // Kind 7: p2 is the new switch value, stored on the current user under this
            // notification setting's id. The settings screen is then reloaded with false.
            7 -> {
                val currentUser = User.current()
                val id = (target as NotificationSetting).id
                currentUser.setNotificationSettingFlag(id, p2 as Boolean)
                SettingsNotificationsFragment.reloadSettings(false)
            }
            // Kind 8: the space id string is parsed with toLongOrDefault, so an id that is not
            // numeric becomes -1 and is passed on as is. The reload starts at once and does not
            // wait for either network callback.
            8 -> {
                val spaceId = (extra as NotificationSettingsData).id.toLongOrDefault(-1L)
                val settingValue = p2 as Boolean
                NetworkPresenter.updateSpaceNotificationSetting(
                    MBApplication.getMainActivity(),
                    spaceId,
                    settingValue,
                    SpaceNotificationUpdatedCallback(spaceId, settingValue),
                    SpaceNotificationErrorCallback(spaceId, 2)
                )
                SettingsNotificationsFragment.reloadSettings(false)
            }
            // Kind 9: p2 is the new user's data and p1 the token. The user becomes the session's
            // current user and is marked as new before the session is reset. The token is then
            // stored under the current network's id. The network refresh reports to the consumer
            // in extra through NetworkRefreshedCallback and uses target as its subscription
            // handler.
            9 -> {
                val user = User.from(p2 as UserData)
                AppSession.currentUser = user
                user.markAsNewUser()
                val email = user.email
                Timber.d("New User: $email (${user.id})")
                AppSession.resetSession()
                AppSession.storeUserToken(AppSession.currentNetwork.id, p1 as String)
                Timber.d("Refreshing Network...")
                AppSession.refreshNetwork(
                    NetworkRefreshedCallback(26, extra as MNConsumer<Any?>),
                    target as SubscriptionHandler
                )
            }
            // Kind 10: the next button follows whether the new text is non-blank. For blank text,
            // the error state and left message of the edit model in extra are cleared, and a
            // LEFT_MESSAGE property change is signalled.
            10 -> {
                val text = p2 as String?
                val model = target as ExternalForgotPasswordPromptFragmentModel

                model.footerModel?.nextButtonEnabled = text.isNotBlankOrNull()
                model.footerModel?.markDirty()

                if (text!!.isBlank()) {
                    val edit = extra as EditModel
                    edit.setHasError(false)
                    edit.setLeftMessageText(MNString.EMPTY)
                    edit.markPropertyChanged("LEFT_MESSAGE")
                }
            }
            // Kind 11: p1 is a nullable gallery position. The update is posted to the UI thread as
            // a GalleryPositionRunnable that holds the component and the model captured here.
            11 -> {
                AppUtil.runOnUiThread(
                    GalleryPositionRunnable(
                        p1 as Int?,
                        target as GlobalLiveGalleryComponent,
                        6,
                        extra as GlobalLiveGalleryModel
                    )
                )
            }
            // Kind 12: p1 and p2 become the message and signature of a wallet creation body,
            // tagged with the captured provider's value. The composite in extra handles the body
            // on the UI thread.
            12 -> {
                val body = CreateWalletBody().apply {
                    setMessage(p1 as String?)
                    setSignature(p2 as String?)
                    setProvider((target as WalletProvider).value)
                }
                AppUtil.runOnUiThread(CreateWalletRunnable(extra as WalletsListComposite, body, 27))
            }
            // Kind 13: the course progress is applied before the content list. The action in extra
            // runs only after both updates.
            13 -> {
                val progress = p1 as CourseProgressData
                val content = p2 as ListData<CourseContentTinyData>
                val model = target as CourseImpl

                model.updateCourseProgress(progress)
                model.setCourseContent(content)
                (extra as MNAction).run()
            }
            // Kind 14: the GIF consumer from p2 is stored on the fragment before the picker opens
            // for a result. The fragment's conversation must be non-null here, or the draft key
            // lookup throws.
            14 -> {
                val fragment = target as BaseConversationDetailFragment
                fragment.gifSelectedConsumer = p2 as MNConsumer<String>
                FragmentNavigator.showFragmentForResult(
                    GifPickerPopup.create(
                        fragment.conversation!!.draftRepositoryKey,
                        (extra as ComposerBarModel).analyticsContext
                    )
                )
            }
            // Kind 15: same as kind 14 for the legacy fragment, which takes the draft key from
            // currentConversation.
            15 -> {
                val fragment = target as LegacyBaseConversationDetailFragment
                fragment.gifSelectedConsumer = p2 as MNConsumer<String>
                FragmentNavigator.showFragmentForResult(
                    GifPickerPopup.create(
                        fragment.currentConversation.draftRepositoryKey,
                        (extra as ComposerBarModel).analyticsContext
                    )
                )
            }
            // Kind 16: p1 and p2 are ignored. The captured link edit component is handed to the
            // captured consumer.
            16 -> {
                (target as LinkEditComponentConsumer).accept(extra as LinkEditComponent)
            }
            // Kind 17: p1 is the wallet body and p2 an action that both outcomes receive. Success
            // goes through a ChatFlagConsumer holding the wallets list model, and failure through
            // ButtonClickLambda.
            17 -> {
                val body = p1 as CreateWalletBody
                val action = p2 as MNAction
                val successCallback = ChatFlagConsumer(extra as WalletsListModel, action, 18)
                val errorCallback = ButtonClickLambda(26, action)
                NetworkPresenter.createWallet(target as WalletManagementFragment, body, successCallback, errorCallback)
            }
            // Kinds 18 and 19: the answer text in p2 is recorded under the captured question's id
            // on the onboarding access request, external here and internal in kind 19. The screen
            // model then recomputes whether submit is allowed.
            18 -> {
                val requestAccess = ExternalOnboarding.requestAccess
                val id = (target as RequestAccessQuestionData).id
                requestAccess.answerQuestion(id, p2 as String)
                (extra as ExternalScreeningQuestionsFragmentModel).updateSubmitEnabled()
            }
            19 -> {
                val requestAccess = InternalOnboarding.requestAccess
                val id = (target as RequestAccessQuestionData).id
                requestAccess.answerQuestion(id, p2 as String)
                (extra as InternalScreeningQuestionsFragmentModel).updateSubmitEnabled()
            }
            // Kind 20: a purchase result is handled by status ordinal, and every handled ordinal
            // runs the captured action. On ordinal 0, navigation happens only for a bundle with
            // exactly one product: one product opens that product's space, while two or more stay
            // on the current screen.
            20 -> {
                val status = p1 as InternalOnboardingResultStatus
                val e = p2 as CommandError?
                val a = target as MNAction
                val c = extra as BundleData

                when (status.ordinal) {
                    0 -> {
                        a.run()
                        PaymentController.onPurchaseSuccessful(c)
                        if (c.products.size == 1) {
                            sendNavigationCommand(NavigateToSpace(c.products.first().id))
                        }
                    }
                    // Ordinal 1 expects a non-null error. A 410 status shows an info dialog built
                    // from a string resource and the bundle name. Any other status is logged and
                    // shown as an error dialog.
                    1 -> {
                        a.run()
                        // 410: the bundle is no longer available
                        if (e!!.isStatus(410)) {
                            DialogUtil.showInfo(
                                MNString.fromStringRes(2131887903, c.name),
                                onDismiss = BundleExpiredDialogAction(14)
                            )
                        } else {
                            Timber.w("Could not purchase the bundle: %s", e.message)
                            DialogUtil.showError(e)
                        }
                    }
                    // Ordinals 2 to 4 only run the action. A status with any other ordinal throws
                    // NoWhenBranchMatchedException.
                    2, 4, 3 -> a.run()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Kind 21: same status handling as kind 20, but the captured button gutter model is
            // set idle instead of running an action. The bundle is read from the popup's
            // currentBundle() on each use, and the expiry dialog dismisses through
            // ProductBundleExpiredDialogAction.
            21 -> {
                val status = p1 as InternalOnboardingResultStatus
                val e = p2 as CommandError?
                val m = target as ButtonGutterModel
                val p = extra as ProductListPopup

                when (status.ordinal) {
                    0 -> {
                        m.markIdle()
                        PaymentController.onPurchaseSuccessful(p.currentBundle())
                        if (p.currentBundle().products.size == 1) {
                            sendNavigationCommand(NavigateToSpace(p.currentBundle().products.first().id))
                        }
                    }
                    1 -> {
                        m.markIdle()
                        // 410: the bundle is no longer available
                        if (e!!.isStatus(410)) {
                            DialogUtil.showInfo(
                                MNString.fromStringRes(2131887903, p.currentBundle().name),
                                onDismiss = ProductBundleExpiredDialogAction(4)
                            )
                        } else {
                            Timber.w("Could not purchase the bundle: %s", e.message)
                            DialogUtil.showError(e)
                        }
                    }
                    2, 4, 3 -> m.markIdle()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Any kind above 21: each of the five listed statuses leads to the same update,
                // which refreshes the promo card through the captured state with the captured card
                // data's content and false.
                when (p1 as InternalOnboardingResultStatus) {
                    InternalOnboardingResultStatus.CANCELED,
                    InternalOnboardingResultStatus.PLAN_PURCHASED,
                    InternalOnboardingResultStatus.ERROR,
                    InternalOnboardingResultStatus.COMPLETED,
                    InternalOnboardingResultStatus.DISMISSED -> {
                        updatePromoCard(target as MutableState<Boolean>, (extra as PromoCardData).content, false)
                    }
                }
            }
        }
    }
}
