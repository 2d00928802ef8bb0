/*
 * Packs many zero-argument callbacks into one function-reference class: a bound receiver plus an
 * integer kind pick which action invoke runs. The secondary constructor fills the reflection
 * metadata from the kind alone, and invoke dispatches on the same kind, casting the receiver to
 * the type each branch needs. Most branches produce Unit; two hand back a value.
 */
package app.feature.references

import android.view.View
import androidx.InternalMembersAccess
import androidx.core.view.ViewCompat
import com.syrino.android.features.customfields.viewmodels.CustomFieldsDrilldownFragmentModel
import com.syrino.android.features.location.viewmodels.LocationDrilldownFragmentModel
import com.syrino.android.features.mfa.viewmodels.MFASetupIntroductionFragmentModel
import com.syrino.android.features.mfa.viewmodels.MFASetupKeyFragmentModel
import com.syrino.android.features.mfa.viewmodels.MFASetupRequiredFragmentModel
import com.syrino.android.features.mfa.viewmodels.MFATokenPromptFragmentModel
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity, name, signature and flags feed only the FunctionReferenceImpl metadata; invoke looks at
 * kind and receiver alone, so kind must match the receiver's real type.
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
      if (kind == 21) Class.forName("androidx.paging.PageFetcher") else ProfileEditFragmentModel::class.java,
      if (kind == 21) "refresh" else "onLocationEditClicked",
      if (kind == 21) "refresh()V" else "onLocationEditClicked()V",
      0,
      kind,
  )

  /**
   * Kinds 16 and 18 return their call's result; every other branch falls through to return Unit.
   * Kinds not listed, including negative ones, reach the else branch.
   */
  public override fun invoke(): Any? {
    when (kind) {
      // Each cast throws ClassCastException when the receiver is of another type, e.g. kind 0 with
      // a View receiver.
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
      12 -> InternalMembersAccess.scheduleHide(receiver)
      13 -> InternalMembersAccess.toolbarCopy(receiver)
      14 -> InternalMembersAccess.selectAll(receiver)
      15 -> (receiver as View).requestLayout()
      // Content capture importance is set to yes before the session is read, and that session
      // becomes the return value.
      16 -> return (receiver as View).let { ViewCompat.setImportantForContentCapture(it, ViewCompat.IMPORTANT_FOR_CONTENT_CAPTURE_YES); ViewCompat.getContentCaptureSession(it) }
      17 -> InternalMembersAccess.onClearFocusForOwner(receiver)
      18 -> return InternalMembersAccess.onFetchFocusRect(receiver)
      19 -> InternalMembersAccess.updateEnabledCallbacks(receiver)
      // Kinds 19 and 20 run the same call, as do 22 and 23, so either number of a pair gives the
      // same behavior.
      20 -> InternalMembersAccess.updateEnabledCallbacks(receiver)
      21 -> InternalMembersAccess.refresh(receiver)
      22 -> InternalMembersAccess.invalidate(receiver)
      23 -> InternalMembersAccess.invalidate(receiver)
      24 -> (receiver as LocationDrilldownFragmentModel).onLocationSelected()
      25 -> InternalMembersAccess.invalidateNodes(receiver)
      else -> InternalMembersAccess.invalidateOwnerFocusState(receiver)
    }
    return Unit
  }
}
