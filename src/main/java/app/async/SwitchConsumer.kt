/*
 * Serializable consumer that adapts a result before passing it to target, with caseIndex choosing
 * the branch: indices 0 to 28 each have their own branch, and every other value, negative ones
 * included, reaches the last branch, which expects AiChatTextData. Each branch casts object to the
 * type it expects, so a mismatch throws ClassCastException. Branches either forward the value,
 * transform it into a list, a boolean or a wrapper, or do side work first, such as session state,
 * caching, logging or dialogs. Branches using target!! throw on a null target, while the others go
 * through MNCallback.safeInvoke or a safe call.
 */
package app.async

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNOptional
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.DeepLinkState
import com.syrino.android.data.json.AssetData
import com.syrino.android.data.json.ListData
import com.syrino.android.features.ai.json.response.AiChatTextData
import com.syrino.android.features.live.data.LiveAttendeeData
import com.syrino.android.features.live.data.LiveSpaceData
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

import java.io.Serializable

import timber.log.Timber

/**
 * Java serialization also writes the target field, so a non-null target must itself be
 * serializable for this object to serialize.
 */
class SwitchConsumer(val caseIndex: Int, val target: MNConsumer<Any?>?) : MNConsumer<Any?>, Serializable {
  override fun acceptThrows(`object`: Any?) {
    when (caseIndex) {
      0 -> {
        val result = `object` as AppSessionResult
        // The session is finalized only on success, and before target is invoked; a failed result
        // is forwarded unchanged.
        if (result.isSuccess) {
          AppSession.finalizeNewSession(AppSession.userToken)
        }
        MNCallback.safeInvoke(target, result)
      }
      1 -> {
        val refreshResult = `object` as AppSessionResult
        // On success target receives a fresh AppSessionResult.success() rather than refreshResult;
        // on failure the state moves to 999 and the original failing result is forwarded.
        if (refreshResult.isSuccess) {
          Timber.d("Successfully refreshed network.")
          AppSession.changeState(100)
          MNCallback.safeInvoke(target, AppSessionResult.success())
        } else {
          Timber.e("Could not refresh the network data after sign in!")
          AppSession.changeState(999)
          MNCallback.safeInvoke(target, refreshResult)
        }
      }
      2 -> target!!.accept(`object` as MNOptional<*>)
      // The incoming object is ignored; target always gets an empty MNOptional.
      3 -> target!!.accept(MNOptional<Any?>(null))
      4 -> {
        val result = `object` as ListData<*>
        target!!.accept(result.items)
      }
      5 -> {
        // Every item is cast to LiveAttendeeData, so a list holding another type throws; an empty
        // list yields an empty mutable list.
        val listData = `object` as ListData<*>

        // Keep only the attendees that are speakers
        val speakers = listData.items
          .filter { (it as LiveAttendeeData).isSpeaker }.toMutableList()
        target!!.accept(speakers)
      }
      // Each LiveSpaceData goes through LiveSpace.getOrCreate, so target gets one LiveSpace per
      // item, in the same order.
      6 -> target!!.accept((`object` as ListData<*>).items
        .map { LiveSpace.getOrCreate(it as LiveSpaceData) })
      7 -> {
        val commandError = `object` as CommandError
        Timber.w("Failed to refresh the network data: %s", commandError.message)
        MNCallback.safeInvoke(target, commandError)
      }
      8 -> {
        val error = `object` as CommandError
        DialogUtil.showError(error)
        target!!.accept(error)
      }
      9 -> {
        val spaceData = `object` as LiveSpaceData
        target!!.accept(LiveSpaceImpl(spaceData))
      }
      10 -> {
        val space = `object` as LiveSpace
        // The space is cached before target runs.
        Spaces.cache(space)
        target!!.accept(space)
      }
      11 -> {
        val error = `object` as CommandError
        Timber.e("Could not fetch existing member conversation: " + error.message)
        // The error itself is not passed on; target receives only false.
        MNCallback.safeInvoke(target, false)
      }
      12 -> {
        val rsvpError = `object` as CommandError
        MNCallback.safeInvoke(target, rsvpError)
      }
      13 -> {
        val error = `object` as CommandError
        Timber.w("Failed fetching top feed IDs for the current Network: '" + Network.current().name + "'")
        target!!.accept(error)
      }
      // Unlike most neighbouring branches, a null target is skipped here instead of throwing.
      14 -> target?.accept(`object` as CommandError)
      15 -> {
        val optionalFile = `object` as MNOptional<*>
        // Branches 15, 16 and 18 share this rule: target runs only for a present image file, and a
        // missing or non-image file calls nothing.
        val fileInfo = optionalFile.value as LocalFileInfo?
        if (fileInfo != null && fileInfo.isImage) {
          MNCallback.safeInvoke(target, fileInfo)
        }
      }
      16 -> {
        val optionalFile = `object` as MNOptional<*>
        val fileInfo = optionalFile.value as LocalFileInfo?
        if (fileInfo != null && fileInfo.isImage) {
          MNCallback.safeInvoke(target, fileInfo)
        }
      }
      17 -> {
        val optFile = `object` as MNOptional<*>
        // Here any present file is passed on, image or not, and a null target is skipped.
        val localFileInfo = optFile.value as LocalFileInfo?
        if (localFileInfo != null && target != null) {
          target.accept(localFileInfo)
        }
      }
      18 -> {
        val optionalFile = `object` as MNOptional<*>
        val localFileInfo = optionalFile.value as LocalFileInfo?
        if (localFileInfo != null && localFileInfo.isImage) {
          MNCallback.safeInvoke(target, localFileInfo)
        }
      }
      19 -> MNCallback.safeInvoke(target, `object` as CommandError)
      20 -> {
        val assetUrlResult = `object` as AssetData
        Timber.d("Asset URL Upload Success!")
        MNCallback.safeInvoke(target, assetUrlResult)
      }
      21 -> {
        val urlError = `object` as CommandError
        Timber.w("Asset URL Failure: %s", urlError.message)
        MNCallback.safeInvoke(target, urlError)
      }
      22 -> {
        val base64Result = `object` as AssetData
        Timber.d("Base64 Image Upload Success!")
        MNCallback.safeInvoke(target, base64Result)
      }
      23 -> {
        val base64Error = `object` as CommandError
        Timber.w("Base64 Image Upload Failure: %s", base64Error.message)
        MNCallback.safeInvoke(target, base64Error)
      }
      24 -> {
        val fetchError = `object` as CommandError
        Timber.e("Failed to fetch the space: %s", fetchError.message)
        target!!.accept(fetchError)
      }
      25 -> {
        val enabledString = `object` as String
        // String.toBoolean is true only for "true" ignoring case, so "TRUE" gives true while "yes"
        // or "1" give false.
        val isEnabled = enabledString.toBoolean()
        MNCallback.safeInvoke(target, isEnabled)
      }
      26 -> {
        val endpointError = `object` as CommandError
        Timber.e("Deep Link Endpoint Failed: " + endpointError.message)
        // The deep link state goes back to READY before target is told, and target gets the error
        // wrapped in DeepLinkResult.endpointError rather than the raw CommandError.
        DeepLinkManager.setDeepLinkState(DeepLinkState.READY)
        MNCallback.safeInvoke(target, DeepLinkResult.endpointError(endpointError))
      }
      27 -> {
        val errorGcwRemove = `object` as CommandError
        // The loading dialog is closed before the error is forwarded; branch 28 does the same.
        LoadingDialog.close()
        MNCallback.safeInvoke(target, errorGcwRemove)
      }
      28 -> {
        val errorGcwUpdateForums = `object` as CommandError
        LoadingDialog.close()
        MNCallback.safeInvoke(target, errorGcwUpdateForums)
      }
      else -> {
        val dataResponse = `object` as AiChatTextData
        // Only the text of the AI response is passed on.
        target!!.accept(dataResponse.text)
      }
    }
  }
}
