package app.feature.references

import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.text.SecureTextFieldController
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.getContentCaptureSessionCompat
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.paging.PageFetcher
import com.syrino.android.features.customfields.viewmodels.CustomFieldsDrilldownFragmentModel
import com.syrino.android.features.location.viewmodels.LocationDrilldownFragmentModel
import com.syrino.android.features.mfa.viewmodels.MFASetupIntroductionFragmentModel
import com.syrino.android.features.mfa.viewmodels.MFASetupKeyFragmentModel
import com.syrino.android.features.mfa.viewmodels.MFASetupRequiredFragmentModel
import com.syrino.android.features.mfa.viewmodels.MFATokenPromptFragmentModel
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One reference type serves many bound members: kind picks the member that invoke calls on
 * receiver, which must be of the type that kind's branch casts to, or invoke throws
 * ClassCastException.
 */
public class ReceiverActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

  // Kind 21 references PageFetcher.refresh; every other kind is described as ProfileEditFragmentModel.onLocationEditClicked.
  public constructor(receiver: Any?, kind: Int) : this(
      0,
      receiver,
      if (kind == 21) PageFetcher::class.java else ProfileEditFragmentModel::class.java,
      if (kind == 21) "refresh" else "onLocationEditClicked",
      if (kind == 21) "refresh()V" else "onLocationEditClicked()V",
      0,
      kind,
  )

  /**
   * Takes no arguments, matching arity 0 and Function0; all work is done on the bound receiver.
   */
  public override fun invoke(): Any? {
    // Any kind outside 0 to 25, negative values included, reaches the final branch and needs a
    // FocusOwnerImpl receiver.
    when (kind) {
      0 -> (receiver as MFASetupIntroductionFragmentModel).onContinueClicked()
      1 -> (receiver as MFASetupIntroductionFragmentModel).onSignOutClicked()
      2 -> (receiver as MFASetupIntroductionFragmentModel).onNeedHelpClicked()
      3 -> (receiver as MFASetupKeyFragmentModel).onCopyKeyClicked()
      4 -> (receiver as MFASetupKeyFragmentModel).onEnableAuthenticatorAppClicked()
      5 -> (receiver as MFASetupKeyFragmentModel).onSignOutClicked()
      6 -> (receiver as MFASetupKeyFragmentModel).onNeedHelpClicked()
      7 -> (receiver as MFASetupRequiredFragmentModel).onSignOutClicked()
      8 -> (receiver as MFATokenPromptFragmentModel).onContinueClicked()
      9 -> (receiver as MFATokenPromptFragmentModel).onNeedHelpClicked()
      10 -> (receiver as CustomFieldsDrilldownFragmentModel).onSegmentSelected()
      11 -> (receiver as ProfileEditFragmentModel).onLocationEditClicked()
      12 -> (receiver as SecureTextFieldController).scheduleHide()
      13 -> (receiver as SelectionManager).toolbarCopy()
      14 -> (receiver as SelectionManager).selectAll()
      15 -> (receiver as ComposeViewAdapter).requestLayout()
      // Only kinds 16 and 18 return the callee's result; every other kind falls through to return
      // Unit.
      16 -> return (receiver as View).getContentCaptureSessionCompat()
      17 -> (receiver as AndroidComposeView).onClearFocusForOwner()
      18 -> return (receiver as AndroidComposeView).k()
      // Kinds 19 and 20 run the same call, as do 22 and 23.
      19 -> (receiver as OnBackPressedDispatcher).e()
      20 -> (receiver as OnBackPressedDispatcher).e()
      21 -> (receiver as PageFetcher).refresh()
      22 -> (receiver as PageFetcher).invalidate()
      23 -> (receiver as PageFetcher).invalidate()
      24 -> (receiver as LocationDrilldownFragmentModel).onLocationSelected()
      25 -> (receiver as FocusInvalidationManager).invalidateNodes()
      else -> (receiver as FocusOwnerImpl).invalidateOwnerFocusState()
    }
    return Unit
  }
}
