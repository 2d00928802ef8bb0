/*
 * Single Function1 that picks one of many unrelated calls by kind, casting the fixed receiver and
 * the one argument to the types that branch needs. Kinds 0, 1, 4 and 20 treat the argument as a
 * Continuation and start a suspend call directly, returning either its result or the suspension
 * marker. Most other kinds forward to a view model, Compose input, focus, paging, wallet session
 * or drawing call and return what that call returns. The two focus branches return a
 * FocusRequester that tells the caller whether to keep its default handling. Any kind not listed,
 * including negative values, falls through to picture recording, and a receiver or argument of the
 * wrong type fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.profile.edit

import android.graphics.Picture
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.requestInteropFocus
import androidx.compose.ui.focus.toAndroidFocusDirection
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ComposeAccess
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.viewinterop.FocusGroupNodeAccess.containsDescendant
import androidx.compose.ui.viewinterop.FocusGroupNodeAccess.getCurrentlyFocusedRect
import androidx.compose.ui.viewinterop.FocusGroupNodeAccess.getView
import androidx.paging.SuspendingPagingSourceFactory
import capture.PictureCapture
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.onboarding.external.screens.searchnetwork.viewmodels.ExternalNetworkSearchFragmentModel
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import com.syrino.android.features.profile.viewmodels.ProfileFragmentModel
import com.syrino.android.features.settings.viewmodels.SettingsPrivateResponsesFragmentModel
import drawing.RecordingDrawBlock
import focusinterop.FocusGroupViewNode
import kotlinx.coroutines.InternalCompletionHandler
import org.walletconnect.Session
import org.walletconnect.impls.WCSession
import reportdrawn.FullyDrawnObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ProfileEditFunctionReference(
    private val receiver: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // startCoroutineUninterceptedOrReturn runs the block on the calling thread with no
            // dispatcher. If the block suspends, it returns COROUTINE_SUSPENDED and the result is
            // delivered later through the continuation passed as p1.
            0, 1 -> suspend { (receiver as ProfileEditFragmentModel).fetchAboutMeQuestions() }
                .startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            2 -> (receiver as ProfileEditFragmentModel).onCustomFieldEditClicked(p1 as CustomField)
            3 -> (receiver as ProfileEditFragmentModel).onCustomFieldClearClicked(p1 as CustomField)
            4 -> suspend { (receiver as ProfileEditFragmentModel).onScrolledToTarget() }
                .startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            5 -> (receiver as ProfileFragmentModel).onEditProfileClicked(p1 as ProfileEditScrollTarget)
            6 -> (receiver as TextFieldKeyInput).process(p1 as KeyEvent)
            // The member is named by a string here, so the compiler does not check that it exists.
            7 -> ComposeAccess.callPrivate(receiver as TextFieldDecoratorModifierNode, "onImeActionPerformed", p1 as ImeAction)
            8 -> (receiver as SettingsPrivateResponsesFragmentModel).onCustomFieldEdit(p1 as CustomField)
            // Any Number is accepted and narrowed to Float, for example a Double of 12.5 becomes
            // 12.5f.
            9 -> (receiver as PullRefreshState).onPull((p1 as Number).toFloat())
            10 -> (receiver as ExternalNetworkSearchFragmentModel).onNetworkSelected(p1 as Network)
            11 -> (receiver as AndroidComposeView).registerOnEndApplyChangesListener(p1 as () -> Unit)
            12 -> ComposeAccess.callPrivate(receiver as AndroidComposeView, "onMoveFocusInChildren", p1 as FocusDirection)
            // Focus entering the interop view: a request is made only when neither the view nor a
            // descendant already holds focus, and already-focused views get Default.
            13 -> {
                val direction = p1 as FocusDirection
                val node = receiver as FocusGroupViewNode
                val view = getView(node)
                if (!view.isFocused && !view.hasFocus()) {
                    val focusOwner = node.requireOwner().focusOwner
                    val hostView = node.requireOwner() as View
                    // Android focus is asked for using the mapped direction and the rect focused
                    // so far; Cancel is returned when the view refuses focus, and Default when it
                    // takes it.
                    if (view.requestInteropFocus(
                            direction.toAndroidFocusDirection(),
                            getCurrentlyFocusedRect(focusOwner, hostView, view),
                        )
                    ) {
                        FocusRequester.Default
                    } else {
                        FocusRequester.Cancel
                    }
                } else {
                    FocusRequester.Default
                }
            }
            // Focus leaving the interop view: a view with no focus inside it returns Default, so
            // Compose moves focus normally.
            14 -> {
                val direction = p1 as FocusDirection
                val node = receiver as FocusGroupViewNode
                val view = getView(node)
                if (!view.hasFocus()) {
                    FocusRequester.Default
                } else {
                    val focusOwner = node.requireOwner().focusOwner
                    val hostView = node.requireOwner() as View
                    // A view that is not a group has no children to move between, so focus goes
                    // back to the host; check throws IllegalStateException if the host refuses it.
                    if (view !is ViewGroup) {
                        check(hostView.requestFocus()) { "host view did not take focus" }
                        FocusRequester.Default
                    } else {
                        val focusedRect = getCurrentlyFocusedRect(focusOwner, hostView, view)
                        // A FocusDirection with no Android equivalent falls back to FOCUS_DOWN.
                        val androidDirection = direction.toAndroidFocusDirection() ?: View.FOCUS_DOWN
                        val focusFinder = FocusFinder.getInstance()
                        val focusedChild = node.focusedChild
                        // Search from the focused child if there is one, otherwise from the focused rect
                        val nextView = if (focusedChild != null) {
                            focusFinder.findNextFocus(hostView as ViewGroup, focusedChild, androidDirection)
                        } else {
                            focusFinder.findNextFocusFromRect(hostView as ViewGroup, focusedRect, androidDirection)
                        }
                        // The search runs over the whole host view, so the candidate is used only
                        // when it lies inside this view. Moving focus there and returning Cancel
                        // stops Compose from moving focus as well; otherwise focus returns to the
                        // host so Compose can leave the view.
                        if (nextView != null && containsDescendant(view, nextView)) {
                            nextView.requestFocus(androidDirection, focusedRect)
                            FocusRequester.Cancel
                        } else {
                            check(hostView.requestFocus()) { "host view did not take focus" }
                            FocusRequester.Default
                        }
                    }
                }
            }
            // The argument stays nullable, because completion handlers receive null when there is
            // no failure cause.
            15 -> (receiver as InternalCompletionHandler).invoke(p1 as Throwable?)
            // Evaluates the predicate while recording the snapshot state it reads, so
            // onPredicateChanged can run this again when that state changes.
            16 -> {
                val predicate = p1 as () -> Boolean
                val observer = receiver as FullyDrawnObserver
                // Set inside the observeReads block, which runs synchronously, so it already holds
                // the predicate's result when it is tested below.
                var predicateValue = false
                val snapshotStateObserver = observer.snapshotStateObserver
                snapshotStateObserver.observeReads(predicate, observer.onPredicateChanged) {
                    predicateValue = predicate()
                }
                // Once the predicate is true, observation ends, and the reporter is removed only
                // if fully drawn has not yet been reported.
                if (predicateValue) {
                    snapshotStateObserver.clear(observer.readScope)
                    val reporter = observer.fullyDrawnReporter
                    if (!reporter.isFullyDrawnReported) {
                        reporter.removeReporter()
                    }
                    // Clearing every scope and then stopping means no later state change can call
                    // back into this branch.
                    snapshotStateObserver.clear()
                    snapshotStateObserver.stop()
                }
                Unit
            }
            17 -> (receiver as MainContainerFragment).handlePostInitialDestinationFlows(p1 as DeepLinkResult)
            18 -> (receiver as WCSession).handleStatus(p1 as Session.Transport.Status)
            19 -> (receiver as WCSession).handleMessage(p1 as Session.Transport.Message)
            20 -> suspend { (receiver as SuspendingPagingSourceFactory<*, *>).create() }
                .startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            else -> {
                // A new Picture is created on every call and stored on the PictureCapture before
                // content drawing is recorded into it.
                val scope = p1 as CacheDrawScope
                val pictureCapture = receiver as PictureCapture
                val picture = Picture()
                pictureCapture.picture = picture
                // Sizes are truncated to whole pixels, for example a scope of 100.7 by 50.9
                // records at 100 by 50.
                val width = scope.size.width.toInt()
                val height = scope.size.height.toInt()
                scope.onDrawWithContent(RecordingDrawBlock(width, height, 2, picture))
            }
        }
    }
}
