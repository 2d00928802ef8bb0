/*
 * Adapts several unrelated two-argument callbacks into one Function2 class: lambdaResolver picks
 * the branch, and target holds the captured object that each branch casts to its own type. Branch
 * 0 decides whether to show an in-app update prompt and then reports config loading as complete.
 * Branch 1 derives a key for a chat message. Branches 2 and 3 chain feed refresh steps, and every
 * other value registers a busy handler on a component's model. Arguments and target are cast
 * unchecked, so a caller must pair each resolver with matching types or a ClassCastException
 * follows.
 */
package app.async

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppConfigResult
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.managers.Config
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.ChatFlagConsumer
import com.syrino.android.features.feed.screens.BaseFeedFragment
import com.syrino.android.features.feed.screens.GlobalFeedFragment
import com.syrino.android.presenters.utils.Log
import com.syrino.android.ui.components.todo.base.BaseComponent
import app.actions.IndexedFunctionAction
import app.handlers.BusyHandlerConsumer
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Two-argument callback; [lambdaResolver] selects which behaviour runs against the captured [target].
 */
class BranchedFunction2(val target: Any, val lambdaResolver: Int) : Function2<Any?, Any?, Any?> {

    override operator fun invoke(arg1: Any?, arg2: Any?): Any? {
        when(lambdaResolver){
            0 -> {
                val isUpdateAvailable = arg1 as Boolean
                val appUpdateInfo = arg2 as AppUpdateInfo?
                if(isUpdateAvailable) {
                    // A missing AppUpdateInfo, or a missing staleness count, only logs. Neither
                    // blocks the completion steps after this block.
                    if(appUpdateInfo == null) {
                        Timber.e("App update is available, but AppUpdateInfo was null!")
                    } else {
                        val appStalenessInDays = appUpdateInfo.clientVersionStalenessDays()
                        if(appStalenessInDays == null) {
                            Timber.d("App update is available, but appStalenessInDays is null!")
                        } else {
                            // Only prompt once the update has been available for the configured number of days.
                            val minimumDaysBeforeStaleAppUpdatePrompt: Int = AppConfig.minimumDaysBeforeStaleAppUpdatePrompt
                            // Example: with a threshold of 3, an update that has been available
                            // for 5 days launches the prompt, while one available for 2 days is
                            // skipped.
                            if(appStalenessInDays >= minimumDaysBeforeStaleAppUpdatePrompt) {
                                Timber.d("App update is available, app is $appStalenessInDays days old (threshold is ${minimumDaysBeforeStaleAppUpdatePrompt}). Launching update prompt...")
                                AppUtil.launchUpdatePrompt(MBApplication.getMainActivity(), appUpdateInfo, 0)
                            } else {
                                Timber.d("App update available, but app is ${appStalenessInDays} old. Skipping update prompt for now (threshold is $minimumDaysBeforeStaleAppUpdatePrompt days)...")
                            }
                        }
                    }
                } else {
                    Timber.d("App is up-to-date, no need to prompt for update")
                }
                // Each path above reaches these two steps, whether or not a prompt was launched,
                // so the config consumer in target is told the fetch succeeded and progress shows
                // 100.
                AppConfig.setAlreadyFetchedProgressPercent(100)
                MNCallback.safeInvoke(target as MNConsumer<AppConfigResult>, AppConfigResult.success())
            }
            1 -> {
                val messageIndex = arg1 as Int
                val conversation = arg2 as Conversation
                // A null message id throws in debug builds. Other builds only report it to the
                // server and then fall through to the fallback key below.
                if(conversation.getMessageId() == null && Config.isDebug()) throw IllegalStateException("Message id is null at index $messageIndex")
                else if(conversation.getMessageId() == null) Log.toServer(Log.Label.UNEXPECTED_FAULT, "Chat Message id is null at index $messageIndex in conversation ${(target as Conversation).getId()}")
                // The negated index stands in for a missing id; for example, index 4 yields -4.
                return conversation.getMessageId() ?: -messageIndex
            }
            2 -> {
                // Only the first argument is used here. It is wrapped with resolver 3 and handed
                // to the fragment's branding refresh.
                val onPass = arg1 as Function0<Any?>
                (target as BaseFeedFragment).refreshBranding(IndexedFunctionAction(onPass, 3))
            }
            3 -> {
                val onPass = arg1 as Function0<Any?>
                val onFail = arg2 as Function1<Any?, Any?>
                // Both continuations are bundled with resolver 3 into one consumer, which is
                // passed to App.refresh together with the four boolean flags as they stand.
                App.refresh(target as GlobalFeedFragment, ChatFlagConsumer(onPass, onFail, 3), false, true, true, true)
            }
            else -> {
                val onSuccess = arg1 as Function0<Any?>
                // The handler receives a reference to itself so it can act on its own registration.
                val handlerRef = Ref.ObjectRef<Any?>()
                val component = target as BaseComponent<*, *>
                handlerRef.element = BusyHandlerConsumer(component, handlerRef, 6, onSuccess)
                // Registration comes only after handlerRef.element has been assigned. The cast
                // assumes that BusyHandlerConsumer is an MNConsumer<Boolean>.
                component.model.addOnBusyHandler(handlerRef.element as MNConsumer<Boolean>)
            }
        }
        // Function2 must return a value, so every branch except 1 yields Unit.
        return Unit
    }
}
