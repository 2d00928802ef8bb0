/*
 * Page-load callback for the custom fields pager. Once a load reports success while the pager is
 * on page 2, it finishes a pending scroll on the profile edit model and then detaches itself from
 * the next-page load strategy.
 */
package app.profile.edit

import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.customfields.models.CustomFieldScrollTargetState
import com.syrino.android.features.profile.models.CustomFieldsPageableModel
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel

class CustomFieldScrollLambda(
    val pageableModel: CustomFieldsPageableModel,
    val editModel: ProfileEditFragmentModel,
) {
    /**
     * Once page 2 has loaded successfully, runs the pending scroll target's
     * load callback, if there is one, and stops listening for page loads.
     */
    suspend operator fun invoke(result: PageLoadResult) {
        // Any other page, and any error or no-op result, leaves the listener attached, so it is
        // called again on later loads.
        if (pageableModel.page == 2) {
            when (result) {
                is PageLoadResult.Success -> {
                    when (val state = editModel.customFieldScrollTargetState) {
                        is CustomFieldScrollTargetState.LOADING -> {
                            state.onLoaded()
                        }
                        is CustomFieldScrollTargetState.HIGHLIGHTED -> {}
                        null -> {}
                    }
                    // This is cleared after any success on page 2, even when no LOADING target was
                    // pending, so later page loads no longer reach this callback.
                    pageableModel.nextPageLoadStrategy.onPageLoadListener = null
                }
                is PageLoadResult.Error,
                PageLoadResult.NoOp -> { /* ignore */ }
            }
        }
    }
}
